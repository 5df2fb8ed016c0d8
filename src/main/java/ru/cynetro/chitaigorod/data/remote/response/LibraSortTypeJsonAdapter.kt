/*
 * Converts a LibraSortType to and from a JSON object with keys "name" and "sort", using one String
 * adapter for both. fromJson accepts the keys in any order and skips unknown keys. It fails if
 * either value is null or absent, and toJson always writes name first, then sort.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class LibraSortTypeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LibraSortType>() {
  /**
   * Index 0 is "name" and index 1 is "sort"; the when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "sort")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("LibraSortType").append(')') }

  override fun fromJson(reader: JsonReader): LibraSortType {
    var name: String? = null
    var sort: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails immediately, even though the field is not yet checked for presence.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> sort = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws here. For example, {"name":"x"} fails on sort.
    return LibraSortType(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        sort = sort ?: throw Util.missingProperty("sort", "sort", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LibraSortType?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("sort")
    stringAdapter.toJson(writer, value_.sort)
    writer.endObject()
  }
}
