/*
 * Reads and writes ProductProperty.Filter as a JSON object with two optional string keys, using
 * one nullable string adapter for both. The JSON key value is stored in the Kotlin property title,
 * and toJson maps it back the same way, so a round trip keeps the original key names.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductProperty_FilterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductProperty.Filter>() {
  /**
   * Index 0 is the JSON key value, which fromJson assigns to title, not to any property named
   * value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "link")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "title")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ProductProperty.Filter").append(')') }

  override fun fromJson(reader: JsonReader): ProductProperty.Filter {
    var title: String? = null
    var link: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped, and absent keys leave title or link null.
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> link = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductProperty.Filter(
        title = title,
        link = link
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductProperty.Filter?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value.link)
    writer.endObject()
  }
}
