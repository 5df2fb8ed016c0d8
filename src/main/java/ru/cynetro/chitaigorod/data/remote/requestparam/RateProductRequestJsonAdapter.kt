/*
 * Converts RateProductRequest to and from a JSON object with integer keys product_id and rating.
 * fromJson scans keys in any order, collects values in nullable locals and builds the request only
 * after endObject. toJson emits product_id first, then rating. Both fields go through a single
 * primitive int adapter.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RateProductRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RateProductRequest>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("product_id", "rating")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "productId")

  override fun toString(): String = "GeneratedJsonAdapter(RateProductRequest)"

  override fun fromJson(reader: JsonReader): RateProductRequest {
    reader.beginObject()
    var productId: Int? = null
    var rating: Int? = null

    while (reader.hasNext()) {
      // Index 0 is product_id and index 1 is rating, following the order in options. An unmatched
      // key returns -1 and must be skipped by name and value, or the reader would stall on it.
      // Example: {"rating":5,"product_id":42} gives productId 42 and rating 5.
      when (reader.selectName(options)) {
        0 -> productId = intAdapter.fromJson(reader)
            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("productId", "product_id", reader)
        1 -> rating = intAdapter.fromJson(reader)
            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("rating", "rating", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are required. Input such as {"rating":5} throws a missing-property error instead
    // of producing productId 0.
    return RateProductRequest(
        productId = productId ?: throw com.squareup.moshi.internal.Util.missingProperty("productId", "product_id", reader),
        rating = rating ?: throw com.squareup.moshi.internal.Util.missingProperty("rating", "rating", reader)
    )
  }

  /**
   * A null value is refused with an exception instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: RateProductRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_id")
    intAdapter.toJson(writer, value_.productId)
    writer.name("rating")
    intAdapter.toJson(writer, value_.rating)
    writer.endObject()
  }
}
