/*
 * Converts one entry of an entity group's data list, an object with a required string id, between
 * JSON and SearchRelationshipsData. Unknown keys are skipped on read, and a null or missing id
 * throws, so every result has a non-null id.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.cynetro.chitaigorod.data.remote.response.SearchResult.SearchData.SearchDataRelationships.SearchDataRelationshipsEntities.SearchRelationshipsData

public class
    SearchResult_SearchData_SearchDataRelationships_SearchDataRelationshipsEntities_SearchRelationshipsDataJsonAdapter(moshi: Moshi) : JsonAdapter<SearchRelationshipsData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  // With Moshi's built-in String adapter, nextString also accepts a JSON number, so an id of 42
  // reads as "42".
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "id")

  public override fun toString(): String =
      buildString(125) {
          append("GeneratedJsonAdapter(").append("SearchResult.SearchData.SearchDataRelationships.SearchDataRelationshipsEntities.SearchRelationshipsData").append(')')
      }

  public override fun fromJson(reader: JsonReader): SearchRelationshipsData {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":"7","x":1} gives id "7" with x skipped; {} throws missingProperty naming id.
    return SearchRelationshipsData(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SearchRelationshipsData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // The id is always written back as a JSON string, whatever form it had on input.
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
