/*
 * Converts one tab entry, an object with a required string id and a required TabType type, between
 * JSON and TabDataRelationshipsData. Both fields are collected in one pass over the keys and
 * checked only after endObject, so either key may come first, and unknown keys are skipped. toJson
 * writes id then type through the same two adapters.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.cynetro.chitaigorod.data.remote.response.SearchResult.SearchData.SearchDataRelationships.TabRelationships.TabDataRelationshipsData
import ru.cynetro.chitaigorod.data.remote.response.SearchResult.TabType

public class
    SearchResult_SearchData_SearchDataRelationships_TabRelationships_TabDataRelationshipsDataJsonAdapter(moshi: Moshi) : JsonAdapter<TabDataRelationshipsData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "id")

  // The TabType adapter comes from the Moshi instance, and that adapter decides how a type string
  // maps to a constant and what happens with an unknown one.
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
        // Both id and type throw unexpectedNull on an explicit JSON null, before the missing-key
        // checks below are reached.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = tabTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so an object missing both keys reports id, not type.
    return TabDataRelationshipsData(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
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
