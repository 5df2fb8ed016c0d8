/*
 * Reads and writes CreateGiftOrderRequest as a JSON object with eight required keys. fromJson
 * gathers each key into a nullable local, in whatever order the JSON gives them, and only after
 * endObject checks that all eight were seen. toJson writes the eight keys in a fixed order. Nested
 * values use adapters for OrderAddress, Recipient, OrderShipment and OrderUser. These are obtained
 * from Moshi once, in the constructor, so construction fails if Moshi cannot supply one.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateGiftOrderRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateGiftOrderRequest>() {
    /**
     * The position of each name here is the number the when in fromJson matches on. Reordering or
     * inserting a name therefore means renumbering those branches. A key that is not in this list
     * gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "address",
        "cityId",
        "giftWrap",
        "paymentType",
        "recipient",
        "shipment",
        "useAmountBonusPay",
        "user"
    )

    private val orderAddressAdapter: JsonAdapter<OrderAddress> = moshi.adapter<OrderAddress>(
        OrderAddress::class.java,
        kotlin.collections.emptySet(), "address"
    )

    /**
     * One Int adapter serves both cityId and useAmountBonusPay. The "cityId" argument only names
     * the property in Moshi's error text if the lookup fails.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        kotlin.collections.emptySet(), "cityId"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.java,
        kotlin.collections.emptySet(), "giftWrap"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        kotlin.collections.emptySet(), "paymentType"
    )

    private val recipientAdapter: JsonAdapter<Recipient> = moshi.adapter<Recipient>(
        Recipient::class.java,
        kotlin.collections.emptySet(), "recipient"
    )

    private val orderShipmentAdapter: JsonAdapter<OrderShipment> = moshi.adapter<OrderShipment>(
        OrderShipment::class.java,
        kotlin.collections.emptySet(), "shipment"
    )

    private val orderUserAdapter: JsonAdapter<OrderUser> = moshi.adapter<OrderUser>(
        OrderUser::class.java,
        kotlin.collections.emptySet(), "user"
    )

    /**
     * Each local starts null, so after the loop a null means the key never appeared. An explicit
     * JSON null is a different case and is rejected inside the loop.
     */
    override fun fromJson(reader: JsonReader): CreateGiftOrderRequest {
        var address: OrderAddress? = null
        var cityId: Int? = null
        var giftWrap: Boolean? = null
        var paymentType: String? = null
        var recipient: Recipient? = null
        var shipment: OrderShipment? = null
        var useAmountBonusPay: Int? = null
        var user: OrderUser? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: "address": null throws JsonDataException here, while leaving address
                // out throws only at construction below. A repeated key keeps its last value.
                0 -> address = orderAddressAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "address",
                    "address",
                    reader
                )
                // Moshi's Int reading rejects non-integral numbers such as 3.5 and values outside
                // the Int range.
                1 -> cityId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cityId",
                    "cityId",
                    reader
                )
                // Only JSON true or false are accepted here, so 0 or 1 fails.
                2 -> giftWrap = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "giftWrap",
                    "giftWrap",
                    reader
                )
                3 -> paymentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "paymentType",
                    "paymentType",
                    reader
                )
                4 -> recipient = recipientAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "recipient",
                    "recipient",
                    reader
                )
                5 -> shipment = orderShipmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "shipment",
                    "shipment",
                    reader
                )
                6 -> useAmountBonusPay = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "useAmountBonusPay",
                    "useAmountBonusPay",
                    reader
                )
                7 -> user = orderUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "user",
                    "user",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in constructor order, so the first absent key in that order is the
        // one reported. For example, if both cityId and user are missing, the error names cityId.
        return CreateGiftOrderRequest(
            address
                ?: throw Util.missingProperty("address", "address", reader),
            cityId
                ?: throw Util.missingProperty("cityId", "cityId", reader),
            giftWrap
                ?: throw Util.missingProperty("giftWrap", "giftWrap", reader),
            paymentType
                ?: throw Util.missingProperty("paymentType", "paymentType", reader),
            recipient
                ?: throw Util.missingProperty("recipient", "recipient", reader),
            shipment
                ?: throw Util.missingProperty("shipment", "shipment", reader),
            useAmountBonusPay
                ?: throw Util.missingProperty(
                    "useAmountBonusPay",
                    "useAmountBonusPay",
                    reader
                ),
            user
                ?: throw Util.missingProperty("user", "user", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateGiftOrderRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // All eight keys are always written, in declaration order. Each nested object's layout is
        // decided by its own adapter.
        writer.beginObject()
        writer.name("address")
        orderAddressAdapter.toJson(writer, value_.address)
        writer.name("cityId")
        intAdapter.toJson(writer, value_.cityId)
        writer.name("giftWrap")
        booleanAdapter.toJson(writer, value_.giftWrap)
        writer.name("paymentType")
        stringAdapter.toJson(writer, value_.paymentType)
        writer.name("recipient")
        recipientAdapter.toJson(writer, value_.recipient)
        writer.name("shipment")
        orderShipmentAdapter.toJson(writer, value_.shipment)
        writer.name("useAmountBonusPay")
        intAdapter.toJson(writer, value_.useAmountBonusPay)
        writer.name("user")
        orderUserAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    /**
     * Capacity 44 is 21 for the prefix, 22 for "CreateGiftOrderRequest" and 1 for the bracket.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("CreateGiftOrderRequest")
        append(')')
    }
}
