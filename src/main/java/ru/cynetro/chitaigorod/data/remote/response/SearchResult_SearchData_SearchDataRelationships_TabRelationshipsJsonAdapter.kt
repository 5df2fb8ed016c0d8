/*
 * Converts the tabs block, an object holding a required list of tab entries, between JSON and
 * TabRelationships. Each element is handed to the adapter Moshi resolves for
 * TabDataRelationshipsData. Keys may come in any order and unknown keys are skipped. The list must
 * be present and non-null, though it may be empty.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ru.cynetro.chitaigorod.data.remote.response.SearchResult.SearchData.SearchDataRelationships.TabRelationships
import ru.cynetro.chitaigorod.data.remote.response.SearchResult.SearchData.SearchDataRelationships.TabRelationships.TabDataRelationshipsData

public class
    SearchResult_SearchData_SearchDataRelationships_TabRelationshipsJsonAdapter(moshi: Moshi) : JsonAdapter<TabRelationships>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  // The parameterized List type makes Moshi build a collection adapter over the element adapter;
  // unlike the entity groups' list, this one is non-nullable.
  private val listOfTabDataRelationshipsDataAdapter: JsonAdapter<List<TabDataRelationshipsData>> =
      moshi.adapter<List<TabDataRelationshipsData>>(Types.newParameterizedType(List::class.java,
      TabDataRelationshipsData::class.java), emptySet(), "data")

  public override fun toString(): String =
      buildString(86) {
          append("GeneratedJsonAdapter(").append("SearchResult.SearchData.SearchDataRelationships.TabRelationships").append(')')
      }

  public override fun fromJson(reader: JsonReader): TabRelationships {
    var data_: List<TabDataRelationshipsData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors report both the local name data_ and the JSON key data; an explicit null list
        // throws unexpectedNull here.
        0 -> data_ = listOfTabDataRelationshipsDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"data":[]} gives an empty list, while {} throws missingProperty.
    return TabRelationships(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TabRelationships?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfTabDataRelationshipsDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
