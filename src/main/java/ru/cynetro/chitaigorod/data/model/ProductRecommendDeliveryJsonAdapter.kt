/*
 * Converts ProductRecommendDelivery to and from a JSON object with four optional keys: three
 * strings and an integer price. Missing, null and unknown keys never make parsing fail, and absent
 * or null values become null properties. Writing always names all four keys in declaration order
 * and passes nulls through to the writer.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductRecommendDeliveryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductRecommendDelivery>() {
  private val options: JsonReader.Options = JsonReader.Options.of("delivery_name", "delivery_info",
      "delivery_price", "delivery_date")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "deliveryName")

  /**
   * javaObjectType asks for the boxed Integer type, so the adapter returns null for a JSON null
   * instead of requiring a primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "deliveryPrice")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ProductRecommendDelivery").append(')') }

  override fun fromJson(reader: JsonReader): ProductRecommendDelivery {
    var deliveryName: String? = null
    var deliveryInfo: String? = null
    var deliveryPrice: Int? = null
    var deliveryDate: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the key in options, or -1 if it is unknown. For an unknown
      // key both its name and its whole value are skipped, so nested objects are consumed as well.
      when (reader.selectName(options)) {
        0 -> deliveryName = nullableStringAdapter.fromJson(reader)
        1 -> deliveryInfo = nullableStringAdapter.fromJson(reader)
        2 -> deliveryPrice = nullableIntAdapter.fromJson(reader)
        3 -> deliveryDate = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductRecommendDelivery(
        deliveryName = deliveryName,
        deliveryInfo = deliveryInfo,
        deliveryPrice = deliveryPrice,
        deliveryDate = deliveryDate
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductRecommendDelivery?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delivery_name")
    nullableStringAdapter.toJson(writer, value.deliveryName)
    writer.name("delivery_info")
    nullableStringAdapter.toJson(writer, value.deliveryInfo)
    // A null price is given to the writer as null, and the writer's serializeNulls setting decides
    // whether delivery_price appears.
    writer.name("delivery_price")
    nullableIntAdapter.toJson(writer, value.deliveryPrice)
    writer.name("delivery_date")
    nullableStringAdapter.toJson(writer, value.deliveryDate)
    writer.endObject()
  }
}
