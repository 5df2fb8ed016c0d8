package ru.cynetro.chitaigorod.data.remote.response

import Ba.c_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.cynetro.chitaigorod.data.remote.response.SearchResult.SearchData.SearchDataRelationships.TabRelationships.TabDataRelationshipsData
import ru.cynetro.chitaigorod.data.remote.response.SearchResult.TabType

/**
 * Each tab entry needs both "id" and "type", and both must be non-null.
 */
public class
    SearchResult_SearchData_SearchDataRelationships_TabRelationships_TabDataRelationshipsDataJsonAdapter(moshi: Moshi) : JsonAdapter<TabDataRelationshipsData>() {
  // The branch numbers below follow this order: 0 is "id" and 1 is "type".
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "id")

  private val tabTypeAdapter: JsonAdapter<TabType> =
      moshi.adapter<TabType>(TabType::class.java, emptySet(), "type")

  public override fun toString(): String =
      buildString(111) {
          append("GeneratedJsonAdapter(").append("SearchResult.SearchData.SearchDataRelationships.TabRelationships.TabDataRelationshipsData").append(')')
      }

  public override fun fromJson(reader: JsonReader): TabDataRelationshipsData {
    var id: String? = null
    var type: TabType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw c_2.w("id", "id", reader)
        // A JSON null for "type" throws. Keys may come in any order.
        1 -> type = tabTypeAdapter.fromJson(reader) ?: throw c_2.w("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // "id" is checked before "type", so when both are missing the failure concerns "id".
    return TabDataRelationshipsData(
        id = id ?: throw c_2.n("id", "id", reader),
        type = type ?: throw c_2.n("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TabDataRelationshipsData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    tabTypeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
