/*
 * Converts between JSON order-detail objects and OrderDetail in both directions through Moshi.
 * fromJson reads the object one key at a time and finds each key's position in the options table.
 * It passes the value to a per-type adapter held in a field and collects the results in locals.
 * Those locals then go either straight to the OrderDetail constructor or, when order_type or
 * recipient was absent, to a reflectively found constructor that fills in defaults. toJson writes
 * every property back under the same snake_case keys. The only mutable state kept between calls is
 * the cached reflective constructor.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Takes all child adapters from the given Moshi instance once, at construction, so adapters
 * registered on that instance for DateTime, Payment, OrderStatus and the other nested types are
 * the ones used here.
 */
class OrderDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderDetail>() {
  /**
   * A key's position in this list is the number the when branches in fromJson match on: selectName
   * returns 0 for "amount", 35 for "recipient" and -1 for any key not listed. Inserting or
   * reordering a name shifts every later branch, so the list and the branches must change
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount",
      "amount_with_delivery_price", "can_cancel", "delayed_payment_info", "delivery_code",
      "delivery_code_link", "delivery_date", "delivery_description", "delivery_price",
      "delivery_type", "email", "fio", "full_address", "full_address_description", "has_preorder",
      "id", "items", "order_date", "paid", "payment", "phone", "products_count", "rating", "status",
      "storage_date", "total_bonus_sum", "certificate_paid", "total_discount_sum",
      "total_sum_wo_discount", "general_id", "weight", "working_time", "payment_description",
      "payment_change_description", "order_type", "recipient")

  /**
   * Uses the boxed java.lang.Float so that a JSON null becomes a null Kotlin Float instead of
   * failing as a primitive would.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "amount")

  /**
   * This is the only non-null adapter. It serves amount_with_delivery_price, and fromJson rejects
   * that key both when its value is a JSON null and when the key is absent.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "amountWithDeliveryPrice")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "canCancel")

  private val nullableDelayedPaymentInfoAdapter: JsonAdapter<DelayedPaymentInfo?> = moshi.adapter(DelayedPaymentInfo::class.java,
      emptySet(), "delayedPaymentInfo")

  /**
   * Shared by every optional String field, not only the delivery code named in the lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "deliveryCode")

  /**
   * Shared by every optional Int field: delivery type, id, the counts, the sums and the general
   * id.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "deliveryType")

  /**
   * Built from the parameterized type List<OrderProduct>, so each array element is decoded by
   * Moshi's OrderProduct adapter.
   */
  private val nullableListOfOrderProductAdapter: JsonAdapter<List<OrderProduct>?> = moshi.adapter(Types.newParameterizedType(List::class.java, OrderProduct::class.java),
      emptySet(), "items")

  /**
   * Reused for both order_date and storage_date.
   */
  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java,
      emptySet(), "orderDate")

  private val nullablePaymentAdapter: JsonAdapter<Payment?> = moshi.adapter(Payment::class.java,
      emptySet(), "payment")

  private val nullableOrderStatusAdapter: JsonAdapter<OrderStatus?> = moshi.adapter(OrderStatus::class.java,
      emptySet(), "status")

  private val nullableOrderRecipientAdapter: JsonAdapter<OrderRecipient?> = moshi.adapter(OrderRecipient::class.java,
      emptySet(), "recipient")

  /**
   * Holds the reflective constructor after its first lookup, so later decodes skip
   * getDeclaredConstructor. It is volatile so that a value stored by one thread is visible to the
   * others.
   */
  @Volatile
  private var constructorRef: Constructor<OrderDetail>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("OrderDetail").append(')')
  }

  /**
   * Every local starts as null, so a key missing from the JSON leaves its value null unless the
   * parameter is one of the two defaulted ones tracked in mask0. A key repeated within the object
   * overwrites its earlier value, because each branch only assigns.
   */
  override fun fromJson(reader: JsonReader): OrderDetail {
    var amount: Float? = null
    var amountWithDeliveryPrice: String? = null
    var canCancel: Boolean? = null
    var delayedPaymentInfo: DelayedPaymentInfo? = null
    var deliveryCode: String? = null
    var deliveryCodeLink: String? = null
    var deliveryDate: String? = null
    var deliveryDescription: String? = null
    var deliveryPrice: String? = null
    var deliveryType: Int? = null
    var email: String? = null
    var fio: String? = null
    var fullAddress: String? = null
    var fullAddressDescription: String? = null
    var hasPreorder: Boolean? = null
    var id: Int? = null
    var items: List<OrderProduct>? = null
    var orderDate: DateTime? = null
    var paid: Boolean? = null
    var payment: Payment? = null
    var phone: String? = null
    var productsCount: Int? = null
    var rating: Int? = null
    var status: OrderStatus? = null
    var storageDate: DateTime? = null
    var totalBonusSum: Int? = null
    var certificatePaid: Int? = null
    var totalDiscountSum: Int? = null
    var totalSumWoDiscount: Int? = null
    var generalId: Int? = null
    var weight: String? = null
    var workingTime: String? = null
    var paymentDescription: String? = null
    var paymentChangeDescription: String? = null
    var orderType: String? = null
    var recipient: OrderRecipient? = null
    // All bits start set. Reading order_type clears bit 2 (0xfffffffb) and reading recipient
    // clears bit 3 (0xfffffff7). With both keys present the mask becomes 0xfffffff3; with only
    // order_type present it stays 0xfffffffb.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amount = nullableFloatAdapter.fromJson(reader)
        1 -> {
          amountWithDeliveryPrice = stringAdapter.fromJson(reader)
          // The target property is a non-null String, so an explicit JSON null is rejected
          // immediately with both the Kotlin and the JSON name in the error.
          if (amountWithDeliveryPrice == null) {
            throw Util.unexpectedNull("amountWithDeliveryPrice", "amount_with_delivery_price",
                reader)
          }
        }
        2 -> canCancel = nullableBooleanAdapter.fromJson(reader)
        3 -> delayedPaymentInfo = nullableDelayedPaymentInfoAdapter.fromJson(reader)
        4 -> deliveryCode = nullableStringAdapter.fromJson(reader)
        5 -> deliveryCodeLink = nullableStringAdapter.fromJson(reader)
        6 -> deliveryDate = nullableStringAdapter.fromJson(reader)
        7 -> deliveryDescription = nullableStringAdapter.fromJson(reader)
        8 -> deliveryPrice = nullableStringAdapter.fromJson(reader)
        9 -> deliveryType = nullableIntAdapter.fromJson(reader)
        10 -> email = nullableStringAdapter.fromJson(reader)
        11 -> fio = nullableStringAdapter.fromJson(reader)
        12 -> fullAddress = nullableStringAdapter.fromJson(reader)
        13 -> fullAddressDescription = nullableStringAdapter.fromJson(reader)
        14 -> hasPreorder = nullableBooleanAdapter.fromJson(reader)
        15 -> id = nullableIntAdapter.fromJson(reader)
        16 -> items = nullableListOfOrderProductAdapter.fromJson(reader)
        17 -> orderDate = nullableDateTimeAdapter.fromJson(reader)
        18 -> paid = nullableBooleanAdapter.fromJson(reader)
        19 -> payment = nullablePaymentAdapter.fromJson(reader)
        20 -> phone = nullableStringAdapter.fromJson(reader)
        21 -> productsCount = nullableIntAdapter.fromJson(reader)
        22 -> rating = nullableIntAdapter.fromJson(reader)
        23 -> status = nullableOrderStatusAdapter.fromJson(reader)
        24 -> storageDate = nullableDateTimeAdapter.fromJson(reader)
        25 -> totalBonusSum = nullableIntAdapter.fromJson(reader)
        26 -> certificatePaid = nullableIntAdapter.fromJson(reader)
        27 -> totalDiscountSum = nullableIntAdapter.fromJson(reader)
        28 -> totalSumWoDiscount = nullableIntAdapter.fromJson(reader)
        29 -> generalId = nullableIntAdapter.fromJson(reader)
        30 -> weight = nullableStringAdapter.fromJson(reader)
        31 -> workingTime = nullableStringAdapter.fromJson(reader)
        32 -> paymentDescription = nullableStringAdapter.fromJson(reader)
        33 -> paymentChangeDescription = nullableStringAdapter.fromJson(reader)
        34 -> {
          orderType = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, because an explicit JSON null
          // counts as present and overrides the default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        35 -> {
          recipient = nullableOrderRecipientAdapter.fromJson(reader)
          // Same rule as order_type: any appearance of the key, null included, marks recipient as
          // supplied.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // For an unknown key, skip both the name and its whole value, including any nested
          // object or array, so the reader stays positioned at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals this value only when both order_type and recipient were seen. No default
    // then needs applying, and the ordinary constructor can be called without reflection.
    if (mask0 == 0xfffffff3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      if (amountWithDeliveryPrice == null) {
        throw Util.missingProperty("amountWithDeliveryPrice", "amount_with_delivery_price",
            reader)
      }
      // The JSON key "paid" feeds the parameter payed; the two names differ only on the Kotlin
      // side.
      return OrderDetail(
          amount = amount,
          amountWithDeliveryPrice = amountWithDeliveryPrice,
          canCancel = canCancel,
          delayedPaymentInfo = delayedPaymentInfo,
          deliveryCode = deliveryCode,
          deliveryCodeLink = deliveryCodeLink,
          deliveryDate = deliveryDate,
          deliveryDescription = deliveryDescription,
          deliveryPrice = deliveryPrice,
          deliveryType = deliveryType,
          email = email,
          fio = fio,
          fullAddress = fullAddress,
          fullAddressDescription = fullAddressDescription,
          hasPreorder = hasPreorder,
          id = id,
          items = items,
          orderDate = orderDate,
          payed = paid,
          payment = payment,
          phone = phone,
          productsCount = productsCount,
          rating = rating,
          status = status,
          storageDate = storageDate,
          totalBonusSum = totalBonusSum,
          certificatePaid = certificatePaid,
          totalDiscountSum = totalDiscountSum,
          totalSumWoDiscount = totalSumWoDiscount,
          generalId = generalId,
          weight = weight,
          workingTime = workingTime,
          paymentDescription = paymentDescription,
          paymentChangeDescription = paymentChangeDescription,
          orderType = orderType,
          recipient = recipient
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<OrderDetail> = this.constructorRef ?:
          OrderDetail::class.java.getDeclaredConstructor(Float::class.javaObjectType,
          String::class.java, Boolean::class.javaObjectType, DelayedPaymentInfo::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          Int::class.javaObjectType, MutableList::class.java, DateTime::class.java,
          Boolean::class.javaObjectType, Payment::class.java, String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, OrderStatus::class.java,
          DateTime::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, OrderRecipient::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The parameter types listed above end with two primitive Int masks and the marker class.
        // MutableList::class.java is the same java.util.List class as the List type of items, so
        // the lookup matches.
        this.constructorRef = it
      }
      // This check runs after the constructor lookup but before construction, so a missing value
      // ends in Moshi's missing-property error instead of reaching the reflective call.
      if (amountWithDeliveryPrice == null) {
        throw Util.missingProperty("amountWithDeliveryPrice", "amount_with_delivery_price",
            reader)
      }
      // Arguments follow the constructor's parameter order, then -1 and mask0 fill the two mask
      // slots and null fills the marker slot. A wrong count or order makes newInstance throw.
      return localConstructor.newInstance(
          amount,
          amountWithDeliveryPrice,
          canCancel,
          delayedPaymentInfo,
          deliveryCode,
          deliveryCodeLink,
          deliveryDate,
          deliveryDescription,
          deliveryPrice,
          deliveryType,
          email,
          fio,
          fullAddress,
          fullAddressDescription,
          hasPreorder,
          id,
          items,
          orderDate,
          paid,
          payment,
          phone,
          productsCount,
          rating,
          status,
          storageDate,
          totalBonusSum,
          certificatePaid,
          totalDiscountSum,
          totalSumWoDiscount,
          generalId,
          weight,
          workingTime,
          paymentDescription,
          paymentChangeDescription,
          orderType,
          recipient,
          -1,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all 36 keys in the same order as the options table. The field adapter is called even
   * for null values, so whether a null appears in the output depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: OrderDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    nullableFloatAdapter.toJson(writer, value_.amount)
    writer.name("amount_with_delivery_price")
    stringAdapter.toJson(writer, value_.amountWithDeliveryPrice)
    writer.name("can_cancel")
    nullableBooleanAdapter.toJson(writer, value_.canCancel)
    writer.name("delayed_payment_info")
    nullableDelayedPaymentInfoAdapter.toJson(writer, value_.delayedPaymentInfo)
    writer.name("delivery_code")
    nullableStringAdapter.toJson(writer, value_.deliveryCode)
    writer.name("delivery_code_link")
    nullableStringAdapter.toJson(writer, value_.deliveryCodeLink)
    writer.name("delivery_date")
    nullableStringAdapter.toJson(writer, value_.deliveryDate)
    writer.name("delivery_description")
    nullableStringAdapter.toJson(writer, value_.deliveryDescription)
    writer.name("delivery_price")
    nullableStringAdapter.toJson(writer, value_.deliveryPrice)
    writer.name("delivery_type")
    nullableIntAdapter.toJson(writer, value_.deliveryType)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("fio")
    nullableStringAdapter.toJson(writer, value_.fio)
    writer.name("full_address")
    nullableStringAdapter.toJson(writer, value_.fullAddress)
    writer.name("full_address_description")
    nullableStringAdapter.toJson(writer, value_.fullAddressDescription)
    writer.name("has_preorder")
    nullableBooleanAdapter.toJson(writer, value_.hasPreorder)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("items")
    nullableListOfOrderProductAdapter.toJson(writer, value_.items)
    writer.name("order_date")
    nullableDateTimeAdapter.toJson(writer, value_.orderDate)
    writer.name("paid")
    // The payed property is written under the "paid" key, the same key fromJson reads at index 18,
    // so the JSON round-trips.
    nullableBooleanAdapter.toJson(writer, value_.payed)
    writer.name("payment")
    nullablePaymentAdapter.toJson(writer, value_.payment)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("products_count")
    nullableIntAdapter.toJson(writer, value_.productsCount)
    writer.name("rating")
    nullableIntAdapter.toJson(writer, value_.rating)
    writer.name("status")
    nullableOrderStatusAdapter.toJson(writer, value_.status)
    writer.name("storage_date")
    nullableDateTimeAdapter.toJson(writer, value_.storageDate)
    writer.name("total_bonus_sum")
    nullableIntAdapter.toJson(writer, value_.totalBonusSum)
    writer.name("certificate_paid")
    nullableIntAdapter.toJson(writer, value_.certificatePaid)
    writer.name("total_discount_sum")
    nullableIntAdapter.toJson(writer, value_.totalDiscountSum)
    writer.name("total_sum_wo_discount")
    nullableIntAdapter.toJson(writer, value_.totalSumWoDiscount)
    writer.name("general_id")
    nullableIntAdapter.toJson(writer, value_.generalId)
    writer.name("weight")
    nullableStringAdapter.toJson(writer, value_.weight)
    writer.name("working_time")
    nullableStringAdapter.toJson(writer, value_.workingTime)
    writer.name("payment_description")
    nullableStringAdapter.toJson(writer, value_.paymentDescription)
    writer.name("payment_change_description")
    nullableStringAdapter.toJson(writer, value_.paymentChangeDescription)
    writer.name("order_type")
    nullableStringAdapter.toJson(writer, value_.orderType)
    writer.name("recipient")
    nullableOrderRecipientAdapter.toJson(writer, value_.recipient)
    writer.endObject()
  }
}
