/*
 * Reads and writes one ProductIdAndQuantity as a JSON object with product_id and quantity, both
 * required integers. A single Int adapter serves both keys. fromJson collects values in nullable
 * locals while scanning and builds the item only after the object closes. It throws if either key
 * was absent or null. toJson rejects a null item unless the adapter is wrapped with nullSafe.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductRetailPriceRequest_ProductIdAndQuantityJsonAdapter(moshi: Moshi) :
        JsonAdapter<ProductRetailPriceRequest.ProductIdAndQuantity>() {

  private val options: JsonReader.Options = JsonReader.Options.of("product_id", "quantity")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "productId")

  /**
   * 68 is 21 for the prefix, 46 for the nested class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("ProductRetailPriceRequest.ProductIdAndQuantity")
      .append(')')
    }

  override fun fromJson(reader: JsonReader): ProductRetailPriceRequest.ProductIdAndQuantity {
    var productId: Int? = null
    var quantity: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> productId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "product_id", reader)
        1 -> quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
            "quantity", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null here means the key never appeared, so missingProperty is thrown; an explicit JSON
    // null was already rejected by unexpectedNull.
    return ProductRetailPriceRequest.ProductIdAndQuantity(
        productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductRetailPriceRequest.ProductIdAndQuantity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_id")
    intAdapter.toJson(writer, value_.productId)
    writer.name("quantity")
    intAdapter.toJson(writer, value_.quantity)
    writer.endObject()
  }
}
