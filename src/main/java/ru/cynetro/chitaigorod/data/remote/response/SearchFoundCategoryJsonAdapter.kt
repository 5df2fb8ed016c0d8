/*
 * Converts SearchFoundCategory to and from JSON with Moshi, sharing one nullable string adapter
 * across slug, title and url. fromJson tolerates any key order, skips unknown names and keeps null
 * for any missing field. toJson writes the three keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class SearchFoundCategoryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchFoundCategory>() {
  /**
   * Each name's index is the branch number that selectName returns in fromJson, so the order must
   * match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("slug", "title", "url")

  /**
   * The "slug" argument only labels errors; the adapter also handles title and url.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "slug")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SearchFoundCategory").append(')') }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SearchFoundCategory {
    var slug: String? = null
    var title: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> slug = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object missing every key still succeeds, giving slug, title and url as null.
    return SearchFoundCategory(
        slug = slug,
        title = title,
        url = url
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: SearchFoundCategory?) {
    // Null input throws; nullSafe must wrap this adapter to write a null category.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
