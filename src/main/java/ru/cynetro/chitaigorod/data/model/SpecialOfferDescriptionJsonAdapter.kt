/*
 * Converts SpecialOfferDescription to and from JSON with Moshi's streaming reader and writer. One
 * String adapter, fetched once from the Moshi instance passed in, handles both fields. Reading
 * accepts missing, null and unknown keys, while writing rejects a null object.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ATTENTION!
 * This class was auto-generated.
 * Changes may cause incorrect behavior.
 */
internal class SpecialOfferDescriptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SpecialOfferDescription>() {
  /**
   * Index 0 is header and index 1 is text, and the when branches in fromJson rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("header", "text")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "header")

  /**
   * Capacity 45 is the exact length: 21 characters of prefix, 23 of class name and 1 bracket.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SpecialOfferDescription").append(')')
  }

  override fun fromJson(reader: JsonReader): SpecialOfferDescription {
    var header: String? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> header = nullableStringAdapter.fromJson(reader)
        1 -> text = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well moves the reader to the next key, even when the unknown
          // value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SpecialOfferDescription(
        header = header,
        text = text
    )
  }

  override fun toJson(writer: JsonWriter, value_: SpecialOfferDescription?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("header")
    nullableStringAdapter.toJson(writer, value_.header)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}
