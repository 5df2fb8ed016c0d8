/*
 * Reads and writes StaticPage as a JSON object with title and text keys, both handled by one
 * nullable string adapter.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StaticPageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StaticPage>() {

  /**
   * Position matters: index 0 fills title and index 1 fills text in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "text")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * 32 is the length of the built text: 21 prefix characters, 10 for the class name and 1
   * parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("StaticPage").append(')') }

  override fun fromJson(reader: JsonReader): StaticPage {
    var title: String? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Missing keys or JSON nulls leave a field null, and unknown keys are skipped by name and
      // value.
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> text = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StaticPage(
        title = title,
        text = text
    )
  }

  override fun toJson(writer: JsonWriter, value_: StaticPage?) {
    // Only a null page is rejected; null fields are still written through the string adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}
