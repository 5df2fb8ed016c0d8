/*
 * Reads and writes DeliveryRecommendItem as a JSON object with four snake_case keys. One value
 * adapter per property type is obtained from the Moshi instance at construction and reused on
 * every call. fromJson fills local variables key by key and builds the object only at the end.
 * toJson writes the keys in the same fixed order as the options list.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.cynetro.chitaigorod.data.model.DateTime

class DeliveryRecommendItemJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryRecommendItem>() {
  /**
   * selectName returns indices 0 to 3 in this order, and the when branches in fromJson must stay
   * in step with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("delivery_date",
      "delivery_date_string", "delivery_id", "delivery_price")

  /**
   * delivery_date is decoded by whatever adapter the supplied Moshi instance resolves for
   * DateTime.
   */
  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter<DateTime?>(DateTime::class.java, emptySet(),
      "deliveryDate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "deliveryDateString")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
      "deliveryId")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
      emptySet(), "deliveryPrice")

  override fun toString(): String = "GeneratedJsonAdapter(" + "DeliveryRecommendItem" + ")"

  /**
   * Every property starts as null, so a key that is missing, or present with a JSON null, yields
   * null. For example, {"delivery_id": 5} gives deliveryId 5 and leaves the other three properties
   * null.
   */
  override fun fromJson(reader: JsonReader): DeliveryRecommendItem {
    var deliveryDate: DateTime? = null
    var deliveryDateString: String? = null
    var deliveryId: Int? = null
    var deliveryPrice: Double? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deliveryDate = nullableDateTimeAdapter.fromJson(reader)
        1 -> deliveryDateString = nullableStringAdapter.fromJson(reader)
        2 -> deliveryId = nullableIntAdapter.fromJson(reader)
        3 -> deliveryPrice = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeliveryRecommendItem(
        deliveryDate = deliveryDate,
        deliveryDateString = deliveryDateString,
        deliveryId = deliveryId,
        deliveryPrice = deliveryPrice
    )
  }

  /**
   * All four names are written even when their values are null. Whether a null pair appears in the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: DeliveryRecommendItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delivery_date")
    nullableDateTimeAdapter.toJson(writer, value_.deliveryDate)
    writer.name("delivery_date_string")
    nullableStringAdapter.toJson(writer, value_.deliveryDateString)
    writer.name("delivery_id")
    nullableIntAdapter.toJson(writer, value_.deliveryId)
    writer.name("delivery_price")
    nullableDoubleAdapter.toJson(writer, value_.deliveryPrice)
    writer.endObject()
  }
}
