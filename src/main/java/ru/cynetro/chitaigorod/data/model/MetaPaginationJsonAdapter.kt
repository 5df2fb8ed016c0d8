/*
 * Converts MetaPagination to and from a JSON object with Moshi. fromJson matches each key against
 * a fixed name table and reads its value through one shared Int adapter into a nullable local. It
 * builds the object only after the closing brace, so key order in the input does not matter.
 * toJson writes the same five keys, always in one fixed order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetaPaginationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MetaPagination>() {
  /**
   * Index order here must match the when branches in fromJson: "count" is 0 and "total_pages" is
   * 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count",
      "current_page", "per_page", "total", "total_pages")

  /**
   * One Int adapter serves all five fields in both directions.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  override fun fromJson(reader: JsonReader): MetaPagination {
    // These locals stay null until their key is read, which lets the end of parsing tell a missing
    // key from a present one.
    var count: Int? = null
    var currentPage: Int? = null
    var perPage: Int? = null
    var total: Int? = null
    var totalPages: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for an unlisted key. An explicit JSON
      // null for a known key throws unexpectedNull. If a key repeats, the last value wins.
      when (reader.selectName(options)) {
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        1 -> currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage",
            "current_page", reader)
        2 -> perPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perPage",
            "per_page", reader)
        3 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
            reader)
        4 -> totalPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPages",
            "total_pages", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key absent from the object throws missingProperty, naming both the Kotlin property and
    // its JSON key.
    return MetaPagination(
        count = count ?: throw Util.missingProperty("count", "count", reader),
        currentPage = currentPage ?: throw Util.missingProperty("currentPage", "current_page",
            reader),
        perPage = perPage ?: throw Util.missingProperty("perPage", "per_page", reader),
        total = total ?: throw Util.missingProperty("total", "total", reader),
        totalPages = totalPages ?: throw Util.missingProperty("totalPages", "total_pages", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MetaPagination?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)

    writer.name("current_page")
    intAdapter.toJson(writer, value_.currentPage)

    writer.name("per_page")
    intAdapter.toJson(writer, value_.perPage)

    writer.name("total")
    intAdapter.toJson(writer, value_.total)

    writer.name("total_pages")
    intAdapter.toJson(writer, value_.totalPages)

    writer.endObject()
  }

  /**
   * Always returns the fixed label "GeneratedJsonAdapter(MetaPagination)"; the 36 only sizes the
   * builder.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("MetaPagination").append(')')
  }
}
