/*
 * Converts ProductRetailPriceRequest to and from a JSON object with the keys pickpoint_id and
 * products. Reading walks the object once and matches each key by its index in options. It hands
 * the value to an Int adapter or a list adapter, both built from the Moshi instance. Writing emits
 * both keys in a fixed order. Both properties are required, so a null value or an absent key ends
 * in an exception.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductRetailPriceRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ProductRetailPriceRequest>() {

  /**
   * Indexes here must match the when branches in fromJson: 0 is pickpoint_id and 1 is products.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pickpoint_id", "products")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "pickpointId")

  private val listOfProductIdAndQuantityAdapter: JsonAdapter<List<ProductRetailPriceRequest.ProductIdAndQuantity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ProductRetailPriceRequest.ProductIdAndQuantity::class.java), emptySet(), "products")

  /**
   * The capacity of 47 is the exact length: 21 for the prefix, 25 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ProductRetailPriceRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): ProductRetailPriceRequest {
    var pickpointId: Int? = null
    var products: List<ProductRetailPriceRequest.ProductIdAndQuantity>? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value, while an unknown key yields -1 and is skipped
    // along with its value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pickpointId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pickpointId",
            "pickpoint_id", reader)
        1 -> products = listOfProductIdAndQuantityAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("products", "products", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductRetailPriceRequest(
        pickpointId = pickpointId ?: throw Util.missingProperty("pickpointId", "pickpoint_id",
            reader),
        products = products ?: throw Util.missingProperty("products", "products", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductRetailPriceRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pickpoint_id")
    intAdapter.toJson(writer, value_.pickpointId)
    writer.name("products")
    listOfProductIdAndQuantityAdapter.toJson(writer, value_.products)
    writer.endObject()
  }
}
