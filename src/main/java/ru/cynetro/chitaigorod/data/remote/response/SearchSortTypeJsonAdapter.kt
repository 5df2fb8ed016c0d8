/*
 * Converts a sorting option (name, sort and order strings) between JSON and SearchSortType.
 * fromJson collects the three keys in any order, ignores extra keys and builds the object only
 * once the closing brace is read, so every key must appear with a non-null string. toJson writes
 * them back as name, sort, order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class SearchSortTypeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchSortType>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "sort", "order")

  /**
   * One non-null string adapter is shared by all three keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SearchSortType").append(')')
    }

  public override fun fromJson(reader: JsonReader): SearchSortType {
    var name: String? = null
    var sort: String? = null
    var order: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"order":"desc","name":"Price","sort":"price"} fills indices 2, 0 and 1 in that
      // order; dropping "order" makes the construction below fail with a missing-property error.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> sort = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort", reader)
        2 -> order = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run name, sort, order, so when several keys are missing, the error reports name
    // first.
    return SearchSortType(
      name = name ?: throw Util.missingProperty("name", "name", reader),
      sort = sort ?: throw Util.missingProperty("sort", "sort", reader),
      order = order ?: throw Util.missingProperty("order", "order", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SearchSortType?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("sort")
    stringAdapter.toJson(writer, value_.sort)
    writer.name("order")
    stringAdapter.toJson(writer, value_.order)
    writer.endObject()
  }
}
