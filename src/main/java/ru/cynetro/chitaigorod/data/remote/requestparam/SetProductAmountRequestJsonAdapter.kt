/*
 * Converts SetProductAmountRequest to and from a JSON object with the keys product_id and count.
 * fromJson accepts a missing or null product_id but requires count. It builds the object with the
 * plain constructor, because neither property has a default.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetProductAmountRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SetProductAmountRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("product_id", "count")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "productId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SetProductAmountRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): SetProductAmountRequest {
    var result0: Int? = null
    var result1: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // There is no null check here, because productId is nullable; when the key is absent it
          // stays null.
          result0 = nullableIntAdapter.fromJson(reader)
        }
        1 -> {
          // A null count is rejected with an exception and is never stored.
          result1 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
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
    // If result1 is still null at this point, the count key never appeared, and
    // Util.missingProperty reports that as an error.
    return SetProductAmountRequest(
        productId = result0,
        count = result1 ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SetProductAmountRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_id")
    nullableIntAdapter.toJson(writer, value_.productId)

    writer.name("count")
    intAdapter.toJson(writer, value_.count)

    writer.endObject()
  }
}
