/*
 * Maps a tab entry holding one required integer count to and from JSON. For {"count": 12, "label":
 * "x"}, fromJson returns count 12 and skips label; {} or {"count": null} fails instead of
 * defaulting to zero.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import ru.cynetro.chitaigorod.data.remote.response.SearchResult.TabIncludeItemTab

public class SearchResult_TabIncludeItemTabJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TabIncludeItemTab>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count")

  /**
   * Primitive int adapter: a non-integral or out-of-range number such as 3.5 makes reading fail
   * rather than being truncated.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "count")

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("SearchResult.TabIncludeItemTab").append(')')
    }

  public override fun fromJson(reader: JsonReader): TabIncludeItemTab {
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TabIncludeItemTab(
      count = count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TabIncludeItemTab?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    // count is a primitive, so it is always written, including zero.
    intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
