/*
 * Converts the nested attributes object between JSON and PaymentTypeAttributes. While reading, it
 * walks the object's keys and keeps only "title"; it skips every other key together with its
 * value. A missing or null title leaves the field null. When writing, it always emits an object
 * with a single title key.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class PaymentType_PaymentTypeAttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentType.PaymentTypeAttributes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("PaymentType.PaymentTypeAttributes")
      append(')')
    }

  override fun fromJson(reader: JsonReader): PaymentType.PaymentTypeAttributes {
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "title", which is the option's index, and -1 for any other name.
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "title" never appeared, title keeps its initial null.
    return PaymentType.PaymentTypeAttributes(
        title = title,
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentType.PaymentTypeAttributes?) {
    // A null value throws instead of writing JSON null; a nullSafe wrapper is needed for nullable
    // fields.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
