/*
 * Maps the innermost suggestion object, which holds only a required title string, to
 * GetFacetSuggestDataAttribute and back. fromJson skips every key except title, so
 * {"title":"A","count":3} reads as title A, and toJson writes only the title.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.cynetro.chitaigorod.data.remote.response.GetFacetSuggestResult.GetFacetSuggestDataItem.GetFacetSuggestDataAttribute

class GetFacetSuggestResult_GetFacetSuggestDataItem_GetFacetSuggestDataAttributeJsonAdapter(
    moshi: Moshi) : JsonAdapter<GetFacetSuggestDataAttribute>() {
  /**
   * Only title is matched here; selectName returns -1 for any other key, which sends it to the
   * skip branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun toString(): String = buildString(96) { append("GeneratedJsonAdapter(").append("GetFacetSuggestResult.GetFacetSuggestDataItem.GetFacetSuggestDataAttribute")
      append(')') }

  override fun fromJson(reader: JsonReader): GetFacetSuggestDataAttribute {
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A null title throws unexpectedNull immediately, whereas an object without title,
            // such as {}, throws missingProperty after endObject.
            title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetFacetSuggestDataAttribute(
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  /**
   * Passing null throws NullPointerException, so callers that may hold null must go through
   * nullSafe(), as the message says.
   */
  override fun toJson(writer: JsonWriter, value_: GetFacetSuggestDataAttribute?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
