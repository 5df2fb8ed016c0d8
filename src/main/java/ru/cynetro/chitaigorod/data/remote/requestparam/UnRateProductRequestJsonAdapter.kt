/*
 * Converts UnRateProductRequest to and from a JSON object with the single key "product_id".
 * fromJson reads the integer into a nullable local, skips unrecognised keys and their values, and
 * throws if the key is missing or its value is null. toJson writes the key from the non-null
 * property.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UnRateProductRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UnRateProductRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("product_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "productId")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UnRateProductRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): UnRateProductRequest {
    // Stays null until the key is read, which lets construction report a missing property.
    var productId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> productId = intAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("productId", "product_id", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UnRateProductRequest(
        productId = productId ?: throw Util.missingProperty("productId", "product_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UnRateProductRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_id")
    intAdapter.toJson(writer, value_.productId)
    writer.endObject()
  }
}
