/*
 * Reads and writes an Order as a JSON object whose keys are the snake_case names in options, and
 * hands each value to a Moshi adapter for its type. fromJson collects every value into a local
 * variable and uses mask0 to track which of the last three keys arrived. It then either calls the
 * Order constructor directly or, when any of those three keys is missing, calls a constructor
 * found through reflection that fills in defaults. That constructor is looked up once and kept in
 * constructorRef for later calls. toJson writes all twenty-four keys in the same order as options,
 * so both directions share one key list.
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
 * Uses the Moshi instance only to get the per-type delegate adapters while the adapter is being
 * built; it is not kept as a property.
 */
class OrderJsonAdapter(moshi: Moshi) : JsonAdapter<Order>() {

    /**
     * selectName returns a key's position in this list, so the branch numbers 0 to 23 in fromJson
     * must stay in this order; a key that is not listed gives -1.
     */
    private val options = JsonReader.Options.of("id", "general_id", "order_date", "delivery_date",
            "delivery_description", "storage_date", "products_count", "amount", "status", "can_cancel", "paid",
            "payment", "items", "weight", "has_preorder", "delivery_price", "can_change_payment",
            "delayed_payment_info", "rating", "full_address", "delivery_type", "working_time", "order_type",
            "recipient")

    /**
     * One delegate per value type is shared by every field of that type; this one reads and writes
     * id, generalId, productsCount, rating and deliveryType.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")

    private val nullableDateTimeAdapter = moshi.adapter<DateTime?>(DateTime::class.java, emptySet(), "orderDate")

    /**
     * Shared by deliveryDescription, weight, fullAddress, workingTime and orderType.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "deliveryDescription")

    private val nullableFloatAdapter = moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "amount")

    private val nullableOrderStatusAdapter = moshi.adapter<OrderStatus?>(OrderStatus::class.java, emptySet(), "status")

    /**
     * Shared by canCancel, paid, hasPreorder and canChangePayment.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "canCancel")

    private val nullablePaymentAdapter = moshi.adapter<Payment?>(Payment::class.java, emptySet(), "payment")

    /**
     * The element type is built with Types.newParameterizedType, so the delegate decodes each item
     * as an OrderProduct rather than an untyped map.
     */
    private val nullableListOfOrderProductAdapter = moshi.adapter<List<OrderProduct>?>(Types.newParameterizedType(List::class.java, OrderProduct::class.java), emptySet(), "items")

    private val nullableDelayedPaymentInfoAdapter = moshi.adapter<DelayedPaymentInfo?>(DelayedPaymentInfo::class.java, emptySet(), "delayedPaymentInfo")

    private val nullableOrderRecipientAdapter = moshi.adapter<OrderRecipient?>(OrderRecipient::class.java, emptySet(), "recipient")

    @Volatile
    private var constructorRef: Constructor<Order>? = null

    override fun toString(): String {
        // Yields "GeneratedJsonAdapter(Order)"; 27 is only the builder's starting capacity.
        return StringBuilder(27).append("GeneratedJsonAdapter(").append("Order").append(')').toString()
    }

    /**
     * Every local starts as null, so a key missing from the input leaves its value null, and a
     * repeated key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): Order {
        var id: Int? = null
        var generalId: Int? = null
        var orderDate: DateTime? = null
        var deliveryDate: DateTime? = null
        var deliveryDescription: String? = null
        var storageDate: DateTime? = null
        var productsCount: Int? = null
        var amount: Float? = null
        var status: OrderStatus? = null
        var canCancel: Boolean? = null
        var paid: Boolean? = null
        var payment: Payment? = null
        var items: List<OrderProduct>? = null
        var weight: String? = null
        var hasPreorder: Boolean? = null
        var deliveryPrice: Float? = null
        var canChangePayment: Boolean? = null
        var delayedPaymentInfo: DelayedPaymentInfo? = null
        var rating: Int? = null
        var fullAddress: String? = null
        var deliveryType: Int? = null
        var workingTime: String? = null
        var orderType: String? = null
        var recipient: OrderRecipient? = null
        // mask0 starts with every bit set, and bit n stands for constructor parameter n, counted
        // from 0. Only bits 21, 22 and 23 (workingTime, orderType, recipient) are ever cleared,
        // and clearing one records that the value came from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    generalId = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    orderDate = nullableDateTimeAdapter.fromJson(reader)
                }
                3 -> {
                    deliveryDate = nullableDateTimeAdapter.fromJson(reader)
                }
                4 -> {
                    deliveryDescription = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    storageDate = nullableDateTimeAdapter.fromJson(reader)
                }
                6 -> {
                    productsCount = nullableIntAdapter.fromJson(reader)
                }
                7 -> {
                    amount = nullableFloatAdapter.fromJson(reader)
                }
                8 -> {
                    status = nullableOrderStatusAdapter.fromJson(reader)
                }
                9 -> {
                    canCancel = nullableBooleanAdapter.fromJson(reader)
                }
                10 -> {
                    paid = nullableBooleanAdapter.fromJson(reader)
                }
                11 -> {
                    payment = nullablePaymentAdapter.fromJson(reader)
                }
                12 -> {
                    items = nullableListOfOrderProductAdapter.fromJson(reader)
                }
                13 -> {
                    weight = nullableStringAdapter.fromJson(reader)
                }
                14 -> {
                    hasPreorder = nullableBooleanAdapter.fromJson(reader)
                }
                15 -> {
                    deliveryPrice = nullableFloatAdapter.fromJson(reader)
                }
                16 -> {
                    canChangePayment = nullableBooleanAdapter.fromJson(reader)
                }
                17 -> {
                    delayedPaymentInfo = nullableDelayedPaymentInfoAdapter.fromJson(reader)
                }
                18 -> {
                    rating = nullableIntAdapter.fromJson(reader)
                }
                19 -> {
                    fullAddress = nullableStringAdapter.fromJson(reader)
                }
                20 -> {
                    deliveryType = nullableIntAdapter.fromJson(reader)
                }
                21 -> {
                    workingTime = nullableStringAdapter.fromJson(reader)
                    // 0xffdfffff clears only bit 21, so -1 becomes 0xffdfffff. An explicit JSON
                    // null also clears the bit, so that null then replaces the default.
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    orderType = nullableStringAdapter.fromJson(reader)
                    // 0xffbfffff clears only bit 22.
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    recipient = nullableOrderRecipientAdapter.fromJson(reader)
                    // 0xff7fffff clears only bit 23.
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xff1fffff is -1 with bits 21 to 23 cleared. With all three keys present, -1 &
        // 0xffdfffff & 0xffbfffff & 0xff7fffff equals it and the plain constructor runs. If
        // recipient is missing, mask0 is 0xff9fffff, the values differ, and the reflective path
        // runs.
        if (mask0 == 0xff1fffff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Order(
                    id = id,
                    generalId = generalId,
                    orderDate = orderDate,
                    deliveryDate = deliveryDate,
                    deliveryDescription = deliveryDescription,
                    storageDate = storageDate,
                    productsCount = productsCount,
                    amount = amount,
                    status = status,
                    canCancel = canCancel,
                    paid = paid,
                    payment = payment,
                    items = items,
                    weight = weight,
                    hasPreorder = hasPreorder,
                    deliveryPrice = deliveryPrice,
                    canChangePayment = canChangePayment,
                    delayedPaymentInfo = delayedPaymentInfo,
                    rating = rating,
                    fullAddress = fullAddress,
                    deliveryType = deliveryType,
                    workingTime = workingTime,
                    orderType = orderType,
                    recipient = recipient
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Order> = this.constructorRef ?: Order::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    DateTime::class.java,
                    DateTime::class.java,
                    String::class.java,
                    DateTime::class.java,
                    Int::class.javaObjectType,
                    Float::class.javaObjectType,
                    OrderStatus::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Payment::class.java,
                    List::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Float::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    DelayedPaymentInfo::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    OrderRecipient::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The lookup above asks for the twenty-four parameter types, then a primitive int
            // mask, then Util.DEFAULT_CONSTRUCTOR_MARKER. This call therefore passes the
            // twenty-four values, then mask0, then null for the marker slot. A parameter whose bit
            // is still set gets its default instead of the null held in its local.
            return localConstructor.newInstance(
                    id,
                    generalId,
                    orderDate,
                    deliveryDate,
                    deliveryDescription,
                    storageDate,
                    productsCount,
                    amount,
                    status,
                    canCancel,
                    paid,
                    payment,
                    items,
                    weight,
                    hasPreorder,
                    deliveryPrice,
                    canChangePayment,
                    delayedPaymentInfo,
                    rating,
                    fullAddress,
                    deliveryType,
                    workingTime,
                    orderType,
                    recipient,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null Order is rejected with NullPointerException rather than written as JSON null; the
     * message points to nullSafe() for that case.
     */
    override fun toJson(writer: JsonWriter, value_: Order?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written with the same spelling and in the same order as options, so fromJson
        // can read this output back. Every field goes to its delegate even when it is null.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("general_id")
        nullableIntAdapter.toJson(writer, value_.generalId)
        writer.name("order_date")
        // The same DateTime delegate used for reading is used here, so whatever adapter Moshi
        // supplied for DateTime serves both directions.
        nullableDateTimeAdapter.toJson(writer, value_.orderDate)
        writer.name("delivery_date")
        nullableDateTimeAdapter.toJson(writer, value_.deliveryDate)
        writer.name("delivery_description")
        nullableStringAdapter.toJson(writer, value_.deliveryDescription)
        writer.name("storage_date")
        nullableDateTimeAdapter.toJson(writer, value_.storageDate)
        writer.name("products_count")
        nullableIntAdapter.toJson(writer, value_.productsCount)
        writer.name("amount")
        nullableFloatAdapter.toJson(writer, value_.amount)
        writer.name("status")
        nullableOrderStatusAdapter.toJson(writer, value_.status)
        writer.name("can_cancel")
        nullableBooleanAdapter.toJson(writer, value_.canCancel)
        writer.name("paid")
        nullableBooleanAdapter.toJson(writer, value_.paid)
        writer.name("payment")
        nullablePaymentAdapter.toJson(writer, value_.payment)
        writer.name("items")
        nullableListOfOrderProductAdapter.toJson(writer, value_.items)
        writer.name("weight")
        nullableStringAdapter.toJson(writer, value_.weight)
        writer.name("has_preorder")
        nullableBooleanAdapter.toJson(writer, value_.hasPreorder)
        writer.name("delivery_price")
        nullableFloatAdapter.toJson(writer, value_.deliveryPrice)
        writer.name("can_change_payment")
        nullableBooleanAdapter.toJson(writer, value_.canChangePayment)
        writer.name("delayed_payment_info")
        nullableDelayedPaymentInfoAdapter.toJson(writer, value_.delayedPaymentInfo)
        writer.name("rating")
        nullableIntAdapter.toJson(writer, value_.rating)
        writer.name("full_address")
        nullableStringAdapter.toJson(writer, value_.fullAddress)
        writer.name("delivery_type")
        nullableIntAdapter.toJson(writer, value_.deliveryType)
        writer.name("working_time")
        nullableStringAdapter.toJson(writer, value_.workingTime)
        writer.name("order_type")
        nullableStringAdapter.toJson(writer, value_.orderType)
        writer.name("recipient")
        nullableOrderRecipientAdapter.toJson(writer, value_.recipient)
        writer.endObject()
    }
}
