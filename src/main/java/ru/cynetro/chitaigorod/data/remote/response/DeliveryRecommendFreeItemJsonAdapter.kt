/*
 * Converts a JSON object with the keys delivery_id and delivery_price to and from
 * DeliveryRecommendFreeItem. Reading matches names in a loop and writing emits both keys in a
 * fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeliveryRecommendFreeItemJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryRecommendFreeItem>() {
  /**
   * The position of each name in this list is the index that selectName returns in fromJson:
   * delivery_id is 0 and delivery_price is 1. Reordering the list without changing the when
   * branches would swap the two values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("delivery_id", "delivery_price")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
      "deliveryId")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
      emptySet(), "deliveryPrice")

  override fun toString(): String = "GeneratedJsonAdapter(" + "DeliveryRecommendFreeItem" + ")"

  /**
   * Keys may arrive in any order. A missing key leaves its property null, and a repeated key keeps
   * the last value read. For example, {"delivery_price": 99.0, "x": 1} gives deliveryId null and
   * deliveryPrice 99.0, and x is skipped.
   */
  override fun fromJson(reader: JsonReader): DeliveryRecommendFreeItem {
    var deliveryId: Int? = null
    var deliveryPrice: Double? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deliveryId = nullableIntAdapter.fromJson(reader)
        1 -> deliveryPrice = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeliveryRecommendFreeItem(
        deliveryId = deliveryId,
        deliveryPrice = deliveryPrice
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeliveryRecommendFreeItem?) {
    // A null root value is refused rather than written as JSON null. Callers that need null output
    // wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delivery_id")
    nullableIntAdapter.toJson(writer, value_.deliveryId)
    writer.name("delivery_price")
    nullableDoubleAdapter.toJson(writer, value_.deliveryPrice)
    writer.endObject()
  }
}
