/*
 * Reads and writes SearchResult.SearchAggregationItem as a JSON object with three required string
 * fields: slug, title and url. One String adapter serves all three keys. fromJson collects them in
 * any order into nullable locals and builds the item only once the object is closed. toJson always
 * writes them in the order slug, title, url.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchResult_SearchAggregationItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchResult.SearchAggregationItem>() {
  /**
   * selectName returns 0 for slug, 1 for title, 2 for url and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("slug", "title", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "slug")

  override fun toString(): String =
      buildString(56) {
    append("GeneratedJsonAdapter(").append("SearchResult.SearchAggregationItem").append(')') }

  /**
   * Example: {"slug":"a","url":"u"} reads without error until the end, then fails with a
   * missing-property error for title; {"title":null} fails as soon as the null is read.
   */
  override fun fromJson(reader: JsonReader): SearchResult.SearchAggregationItem {
    var slug: String? = null
    var title: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
        reader)
        1 ->
            title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
        reader)
        2 ->
            url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchResult.SearchAggregationItem(
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: SearchResult.SearchAggregationItem?) {
    // Only a null item itself is rejected; wrapping this adapter with nullSafe lets callers write
    // JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("slug")
    stringAdapter.toJson(writer, value.slug)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
