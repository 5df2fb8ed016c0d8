/*
 * Maps the delivery recommendation JSON to DeliveryRecommend and back. The cheapest and fastest
 * properties are whole DeliveryRecommendItem objects, and free_delivery is a
 * DeliveryRecommendFreeItem, so decoding recurses into those types' adapters from the same Moshi
 * instance. The remaining properties are flat values. fromJson collects values in locals and
 * builds the object once the closing brace is consumed, and toJson emits all eight keys in the
 * options order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.cynetro.chitaigorod.data.model.DateTime

class DeliveryRecommendJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryRecommend>() {
  /**
   * A name's position in this list is the index that selectName returns, so cheapest is 0 and
   * free_delivery is 7. The when branches in fromJson depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cheapest",
      "cheapest_delivery_id", "delivery_date", "delivery_date_string", "delivery_price", "fastest",
      "fastest_delivery_id", "free_delivery")

  /**
   * One adapter serves both cheapest and fastest. Likewise, nullableIntAdapter serves both id
   * fields, because each adapter depends only on the value type.
   */
  private val nullableDeliveryRecommendItemAdapter: JsonAdapter<DeliveryRecommendItem?> =
      moshi.adapter<DeliveryRecommendItem?>(DeliveryRecommendItem::class.java, emptySet(), "cheapest")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
      "cheapestDeliveryId")

  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter<DateTime?>(DateTime::class.java, emptySet(),
      "deliveryDate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "deliveryDateString")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
      emptySet(), "deliveryPrice")

  private val nullableDeliveryRecommendFreeItemAdapter: JsonAdapter<DeliveryRecommendFreeItem?> =
      moshi.adapter<DeliveryRecommendFreeItem?>(DeliveryRecommendFreeItem::class.java, emptySet(),
      "freeDelivery")

  override fun toString(): String = "GeneratedJsonAdapter(" + "DeliveryRecommend" + ")"

  /**
   * Trace for {"fastest_delivery_id": 3, "promo": true, "fastest": {...}}: selectName returns 6
   * and stores 3. It then returns -1 for promo, so that name and its value are skipped. Finally it
   * returns 5, handing the nested object to the item adapter. Every other property stays null, and
   * a repeated key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): DeliveryRecommend {
    var cheapest: DeliveryRecommendItem? = null
    var cheapestDeliveryId: Int? = null
    var deliveryDate: DateTime? = null
    var deliveryDateString: String? = null
    var deliveryPrice: Double? = null
    var fastest: DeliveryRecommendItem? = null
    var fastestDeliveryId: Int? = null
    var freeDelivery: DeliveryRecommendFreeItem? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cheapest = nullableDeliveryRecommendItemAdapter.fromJson(reader)
        1 -> cheapestDeliveryId = nullableIntAdapter.fromJson(reader)
        2 -> deliveryDate = nullableDateTimeAdapter.fromJson(reader)
        3 -> deliveryDateString = nullableStringAdapter.fromJson(reader)
        4 -> deliveryPrice = nullableDoubleAdapter.fromJson(reader)
        5 -> fastest = nullableDeliveryRecommendItemAdapter.fromJson(reader)
        6 -> fastestDeliveryId = nullableIntAdapter.fromJson(reader)
        7 -> freeDelivery = nullableDeliveryRecommendFreeItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject must follow the loop so the reader leaves this object. A caller reading an
    // enclosing array or object then continues at the next token.
    reader.endObject()
    return DeliveryRecommend(
        cheapest = cheapest,
        cheapestDeliveryId = cheapestDeliveryId,
        deliveryDate = deliveryDate,
        deliveryDateString = deliveryDateString,
        deliveryPrice = deliveryPrice,
        fastest = fastest,
        fastestDeliveryId = fastestDeliveryId,
        freeDelivery = freeDelivery
    )
  }

  /**
   * Nested values are written by the same adapters that fromJson reads them with, and keys come
   * out in the options order. Only a null root value is rejected here.
   */
  override fun toJson(writer: JsonWriter, value_: DeliveryRecommend?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cheapest")
    nullableDeliveryRecommendItemAdapter.toJson(writer, value_.cheapest)
    writer.name("cheapest_delivery_id")
    nullableIntAdapter.toJson(writer, value_.cheapestDeliveryId)
    writer.name("delivery_date")
    nullableDateTimeAdapter.toJson(writer, value_.deliveryDate)
    writer.name("delivery_date_string")
    nullableStringAdapter.toJson(writer, value_.deliveryDateString)
    writer.name("delivery_price")
    nullableDoubleAdapter.toJson(writer, value_.deliveryPrice)
    writer.name("fastest")
    nullableDeliveryRecommendItemAdapter.toJson(writer, value_.fastest)
    writer.name("fastest_delivery_id")
    nullableIntAdapter.toJson(writer, value_.fastestDeliveryId)
    writer.name("free_delivery")
    nullableDeliveryRecommendFreeItemAdapter.toJson(writer, value_.freeDelivery)
    writer.endObject()
  }
}
