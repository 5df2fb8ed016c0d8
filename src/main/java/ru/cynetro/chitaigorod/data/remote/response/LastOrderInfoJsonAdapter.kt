/*
 * Converts a LastOrderInfo to and from a JSON object, handing each property to a Moshi adapter for
 * its type; all adapters are looked up once, in the constructor. fromJson reads keys in any order
 * into local nullable holders and then builds the object, failing if a required property is
 * missing. toJson writes all seven keys in a fixed order. The JSON key "paymentSystem" maps to the
 * Kotlin property _paymentSystem in both directions.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.cynetro.chitaigorod.data.model.checkout.InitOrderData
import ru.cynetro.chitaigorod.data.remote.requestparam.OrderAddress
import ru.cynetro.chitaigorod.data.remote.requestparam.OrderUser

internal class LastOrderInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LastOrderInfo>() {
  /**
   * The position of each name here is the index that selectName returns, so the branches in
   * fromJson (0 for address through 6 for commentForDelivery) must stay in the same order as this
   * list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "cityId",
      "paymentSystem", "shipment", "user", "giftReceiverContacts", "commentForDelivery")

  private val nullableOrderAddressAdapter: JsonAdapter<OrderAddress?> =
      moshi.adapter(OrderAddress::class.java, emptySet(), "address")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "cityId")

  /**
   * The third argument names the Kotlin property _paymentSystem, not the JSON key "paymentSystem".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_paymentSystem")

  private val lastOrderShipmentAdapter: JsonAdapter<LastOrderShipment> =
      moshi.adapter(LastOrderShipment::class.java, emptySet(), "shipment")

  private val orderUserAdapter: JsonAdapter<OrderUser> = moshi.adapter(OrderUser::class.java,
      emptySet(), "user")

  private val nullableGiftReceiverContactsAdapter:
      JsonAdapter<InitOrderData.GiftReceiverContacts?> =
      moshi.adapter(InitOrderData.GiftReceiverContacts::class.java, emptySet(),
      "giftReceiverContacts")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "commentForDelivery")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("LastOrderInfo").append(')') }

  /**
   * Each local stays null until its key is seen, and a repeated key overwrites the earlier value.
   * For example, {"cityId":5,"paymentSystem":"card","shipment":{...},"user":{...}} gives address,
   * giftReceiverContacts and commentForDelivery as null.
   */
  override fun fromJson(reader: JsonReader): LastOrderInfo {
    var address: OrderAddress? = null
    var cityId: Int? = null
    var paymentSystem: String? = null
    var shipment: LastOrderShipment? = null
    var user: OrderUser? = null
    var giftReceiverContacts: InitOrderData.GiftReceiverContacts? = null
    var commentForDelivery: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> address = nullableOrderAddressAdapter.fromJson(reader)
        // An explicit JSON null for a required field fails here, at once, rather than at
        // construction. The first argument is the Kotlin name and the second is the JSON key.
        1 -> cityId = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cityId", "cityId", reader)
        2 -> paymentSystem = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("_paymentSystem", "paymentSystem", reader)
        3 -> shipment = lastOrderShipmentAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("shipment", "shipment", reader)
        4 -> user = orderUserAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("user", "user", reader)
        // The optional fields accept JSON null and store it as is.
        5 -> giftReceiverContacts = nullableGiftReceiverContactsAdapter.fromJson(reader)
        6 -> commentForDelivery = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // cityId, _paymentSystem, shipment and user throw missingProperty if their key never appeared.
    // The three nullable properties simply stay null.
    return LastOrderInfo(
        address = address,
        cityId = cityId ?: throw Util.missingProperty("cityId", "cityId", reader),
        _paymentSystem = paymentSystem ?: throw Util.missingProperty("_paymentSystem",
            "paymentSystem", reader),
        shipment = shipment ?: throw Util.missingProperty("shipment", "shipment", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader),
        giftReceiverContacts = giftReceiverContacts,
        commentForDelivery = commentForDelivery
    )
  }

  /**
   * Every key is written, including the nullable ones; whether a null pair actually appears in the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: LastOrderInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    nullableOrderAddressAdapter.toJson(writer, value_.address)
    writer.name("cityId")
    intAdapter.toJson(writer, value_.cityId)
    writer.name("paymentSystem")
    stringAdapter.toJson(writer, value_._paymentSystem)
    writer.name("shipment")
    lastOrderShipmentAdapter.toJson(writer, value_.shipment)
    writer.name("user")
    orderUserAdapter.toJson(writer, value_.user)
    writer.name("giftReceiverContacts")
    nullableGiftReceiverContactsAdapter.toJson(writer, value_.giftReceiverContacts)
    writer.name("commentForDelivery")
    nullableStringAdapter.toJson(writer, value_.commentForDelivery)
    writer.endObject()
  }
}
