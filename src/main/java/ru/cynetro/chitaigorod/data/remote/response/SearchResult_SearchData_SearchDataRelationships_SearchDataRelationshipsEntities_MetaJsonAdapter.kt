/*
 * Converts the meta object of an entity group, which holds only a required pagination block,
 * between JSON and Meta. The block itself is handed to the MetaPagination adapter from the Moshi
 * instance. fromJson reads keys in any order, skips unknown ones, and throws if pagination is null
 * or absent. toJson writes the single key back.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.cynetro.chitaigorod.data.model.MetaPagination
import ru.cynetro.chitaigorod.data.remote.response.SearchResult.SearchData.SearchDataRelationships.SearchDataRelationshipsEntities.Meta

public class
    SearchResult_SearchData_SearchDataRelationships_SearchDataRelationshipsEntities_MetaJsonAdapter(moshi: Moshi) : JsonAdapter<Meta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pagination")

  private val metaPaginationAdapter: JsonAdapter<MetaPagination> =
      moshi.adapter<MetaPagination>(MetaPagination::class.java, emptySet(), "pagination")

  public override fun toString(): String =
      buildString(106) {
          append("GeneratedJsonAdapter(").append("SearchResult.SearchData.SearchDataRelationships.SearchDataRelationshipsEntities.Meta").append(')')
      }

  public override fun fromJson(reader: JsonReader): Meta {
    var pagination: MetaPagination? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull, while an absent key leaves
        // pagination null and fails after endObject with missingProperty, so the two cases report
        // different errors.
        0 -> pagination = metaPaginationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "pagination", "pagination", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Meta(
        pagination = pagination ?: throw Util.missingProperty("pagination", "pagination", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Meta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pagination")
    metaPaginationAdapter.toJson(writer, value_.pagination)
    writer.endObject()
  }
}
