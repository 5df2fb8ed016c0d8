/*
 * Converts CreateOrderRequest to and from JSON with Moshi, handing each field to an adapter taken
 * from the Moshi instance passed to the constructor. fromJson accepts keys in any order through
 * the options table and collects the values into locals. It rejects an explicit null for non-null
 * fields at once, and reports missing required keys only after the object is closed. A bit mask
 * records whether appsflyer_id was present, which decides between calling the constructor directly
 * and calling the reflective defaults constructor, whose lookup is cached in constructorRef.
 * toJson writes all twelve keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateOrderRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateOrderRequest>() {
  /**
   * selectName returns the position in this list, so the order must match the branch numbers in
   * fromJson: 0 is address and 11 is certificates. The promo_code key feeds preorderPromocode.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address",
      "appsflyer_id", "bonus_payment", "city_id", "payment", "preorder_product_id",
      "preorder_product_quantity", "promo_code", "order_type", "shipment", "user",
      "certificates")

  private val orderAddressAdapter: JsonAdapter<OrderAddress> = moshi.adapter(OrderAddress::class.java,
      emptySet(), "address")

  /**
   * Used only for appsflyer_id, where a JSON null is rejected rather than replaced by the default.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appsflyerId")

  /**
   * Shared by bonus_payment and city_id, which both require an integer.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "bonusPayment")

  private val createOrderPaymentAdapter: JsonAdapter<CreateOrderPayment> =
      moshi.adapter(CreateOrderPayment::class.java, emptySet(), "payment")

  /**
   * Looked up with the boxed Int type so that a JSON null can come through as null; shared by
   * preorder_product_id and preorder_product_quantity.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "preorderProductId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "preorderPromocode")

  private val orderShipmentAdapter: JsonAdapter<OrderShipment> = moshi.adapter(OrderShipment::class.java,
      emptySet(), "shipment")

  private val orderUserAdapter: JsonAdapter<OrderUser> = moshi.adapter(OrderUser::class.java,
      emptySet(), "user")

  /**
   * Built as a parameterized List type so that each element is read by the OrderCertificate
   * adapter, while the list itself may be null.
   */
  private val nullableListOfOrderCertificateAdapter: JsonAdapter<List<OrderCertificate>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderCertificate::class.java),
      emptySet(), "certificates")

  @Volatile
  private var constructorRef: Constructor<CreateOrderRequest>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CreateOrderRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): CreateOrderRequest {
    var address: OrderAddress? = null
    var appsflyerId: String? = null
    var bonusPayment: Int? = null
    var cityId: Int? = null
    var payment: CreateOrderPayment? = null
    var preorderProductId: Int? = null
    var preorderProductQuantity: Int? = null
    var preorderPromocode: String? = null
    var orderType: String? = null
    var shipment: OrderShipment? = null
    var user: OrderUser? = null
    var certificates: List<OrderCertificate>? = null
    // Marks which parameters with defaults should take their default: a set bit means use the
    // default. Only bit 1 (value 2, appsflyerId, parameter index 1) is ever cleared, so reading
    // appsflyer_id turns -1 into 0xfffffffd, which is -3.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for a required field fails here immediately, while an absent
            // key is caught after the loop by missingProperty.
            address = orderAddressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
                "address", reader)
        }
        1 -> {
            appsflyerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appsflyerId",
                "appsflyer_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            bonusPayment = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bonusPayment",
                "bonus_payment", reader)
        }
        3 -> {
            cityId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityId", "city_id",
                reader)
        }
        4 -> {
            payment = createOrderPaymentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payment",
                "payment", reader)
        }
        5 -> {
            // Nullable fields end up null both for an explicit null and for a missing key, since
            // the local keeps its initial null.
            preorderProductId = nullableIntAdapter.fromJson(reader)
        }
        6 -> {
            preorderProductQuantity = nullableIntAdapter.fromJson(reader)
        }
        7 -> {
            preorderPromocode = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
            orderType = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
            shipment = orderShipmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shipment",
                "shipment", reader)
        }
        10 -> {
            user = orderUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
        }
        11 -> {
            certificates = nullableListOfOrderCertificateAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so the reader is left at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals -3 only when appsflyer_id was read, so every defaulted parameter has a value
    // and the cast of appsflyerId to String holds. A body without appsflyer_id leaves the mask at
    // -1 and takes the reflective branch.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CreateOrderRequest(
          address = address ?: throw Util.missingProperty("address", "address", reader),
          appsflyerId = appsflyerId as String,
          bonusPayment = bonusPayment ?: throw Util.missingProperty("bonusPayment",
              "bonus_payment", reader),
          cityId = cityId ?: throw Util.missingProperty("cityId", "city_id", reader),
          payment = payment ?: throw Util.missingProperty("payment", "payment", reader),
          preorderProductId = preorderProductId,
          preorderProductQuantity = preorderProductQuantity,
          preorderPromocode = preorderPromocode,
          orderType = orderType,
          shipment = shipment ?: throw Util.missingProperty("shipment", "shipment", reader),
          user = user ?: throw Util.missingProperty("user", "user", reader),
          certificates = certificates)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          CreateOrderRequest::class.java.getDeclaredConstructor(OrderAddress::class.java,
              String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              CreateOrderPayment::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
              String::class.java, String::class.java, OrderShipment::class.java, OrderUser::class.java,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then the mask, then null for the
      // DefaultConstructorMarker. With bit 1 set, the constructor ignores the null passed for
      // appsflyerId and uses the declared default. Missing required fields still throw
      // missingProperty.
      return localConstructor.newInstance(
          address ?: throw Util.missingProperty("address", "address", reader),
          appsflyerId,
          bonusPayment ?: throw Util.missingProperty("bonusPayment", "bonus_payment", reader),
          cityId ?: throw Util.missingProperty("cityId", "city_id", reader),
          payment ?: throw Util.missingProperty("payment", "payment", reader),
          preorderProductId,
          preorderProductQuantity,
          preorderPromocode,
          orderType,
          shipment ?: throw Util.missingProperty("shipment", "shipment", reader),
          user ?: throw Util.missingProperty("user", "user", reader),
          certificates,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CreateOrderRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order, whatever order they were read in.
    writer.beginObject()
    writer.name("address")
    orderAddressAdapter.toJson(writer, value_.address)
    writer.name("appsflyer_id")
    stringAdapter.toJson(writer, value_.appsflyerId)
    writer.name("bonus_payment")
    intAdapter.toJson(writer, value_.bonusPayment)
    writer.name("city_id")
    intAdapter.toJson(writer, value_.cityId)
    writer.name("payment")
    createOrderPaymentAdapter.toJson(writer, value_.payment)
    writer.name("preorder_product_id")
    // For a null field the name is written and then a null value; whether the key appears in the
    // output depends on the writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value_.preorderProductId)
    writer.name("preorder_product_quantity")
    nullableIntAdapter.toJson(writer, value_.preorderProductQuantity)
    writer.name("promo_code")
    nullableStringAdapter.toJson(writer, value_.preorderPromocode)
    writer.name("order_type")
    nullableStringAdapter.toJson(writer, value_.orderType)
    writer.name("shipment")
    orderShipmentAdapter.toJson(writer, value_.shipment)
    writer.name("user")
    orderUserAdapter.toJson(writer, value_.user)
    writer.name("certificates")
    nullableListOfOrderCertificateAdapter.toJson(writer, value_.certificates)
    writer.endObject()
  }
}
