/*
 * Reads and writes ArticleText as a JSON object with one "text" member, passing the value to a
 * nullable String adapter taken from Moshi. fromJson keeps the last "text" value it sees and skips
 * every other name, so a missing or JSON-null "text" gives ArticleText(null). toJson throws on a
 * null ArticleText instead of writing JSON null.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleTextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleText>() {

  /**
   * selectName returns the position of a matched name in this list, so 0 means "text" and -1 means
   * any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "text")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ArticleText").append(')') }

  override fun fromJson(reader: JsonReader): ArticleText {
    reader.beginObject()
    var text: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> text = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ArticleText(text)
  }

  override fun toJson(writer: JsonWriter, value_: ArticleText?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}
