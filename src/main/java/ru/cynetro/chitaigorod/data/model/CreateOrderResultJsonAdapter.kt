/*
 * Moshi adapter for CreateOrderResult that maps JSON names to constructor arguments. When every
 * defaulted field was present it calls the primary constructor; otherwise it calls the Kotlin
 * synthetic defaults constructor, found by reflection. mask0 records which of the two defaulted
 * properties were seen. toJson writes all six members in declaration order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateOrderResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateOrderResult>() {

    /**
     * selectName returns indexes in this order, so the when branches in fromJson depend on it. The
     * last two names are the Kotlin property names because those properties carry no Json
     * annotation.
     */
    private val options = JsonReader.Options
        .of(
            "id", "total_amount", "payment", "banner", "deliveryDate",
            "isBookAsGift"
        )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "orderId")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "totalAmount"
    )

    private val nullablePaymentForOrderResultAdapter: JsonAdapter<PaymentForOrderResult?> = moshi.adapter(PaymentForOrderResult::class.java,
        emptySet(), "payment"
    )

    private val nullableFlocktoryBannerAdapter: JsonAdapter<FlocktoryBanner?> = moshi.adapter(FlocktoryBanner::class.java,
        emptySet(), "banner"
    )

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "deliveryDate")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isBookAsGift")

    /**
     * The reflective constructor lookup is cached after the first fallback call. Volatile makes
     * the cached value visible across threads, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CreateOrderResult>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CreateOrderResult)"

    override fun fromJson(reader: JsonReader): CreateOrderResult {
        reader.beginObject()
        var orderId: Long? = null
        var totalAmount: Float? = null
        var payment: PaymentForOrderResult? = null
        var banner: FlocktoryBanner? = null
        var deliveryDate: Long? = null
        var isBookAsGift: Boolean = false
        // A set bit n means constructor parameter n takes its default. mask0 starts as -1, with
        // all bits set, and only bit 0x10 (deliveryDate, parameter 4) and bit 0x20 (isBookAsGift,
        // parameter 5) are ever cleared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    orderId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "orderId", "id", reader
                    )
                }
                // total_amount, payment and banner accept JSON null, while id and isBookAsGift
                // reject it.
                1 -> {
                    totalAmount = nullableFloatAdapter.fromJson(reader)
                }
                2 -> {
                    payment = nullablePaymentForOrderResultAdapter.fromJson(reader)
                }
                3 -> {
                    banner = nullableFlocktoryBannerAdapter.fromJson(reader)
                }
                4 -> {
                    deliveryDate = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    isBookAsGift = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isBookAsGift",
                        "isBookAsGift", reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFCF is -1 with 0x10 and 0x20 cleared. That means both defaulted fields were
        // present, so no default is needed and the plain constructor can be called.
        if (mask0 == 0xFFFFFFCF.toInt()) {

            return CreateOrderResult(
                orderId = orderId ?: throw Util.missingProperty("orderId", "id", reader),
                totalAmount = totalAmount,
                payment = payment,
                banner = banner,
                deliveryDate = deliveryDate,
                isBookAsGift = isBookAsGift
            )
        }

        // Fallback path. For example, when only deliveryDate is present, mask0 becomes 0xFFFFFFEF
        // with bit 0x20 still set, so the synthetic constructor substitutes isBookAsGift's default
        // of false.
        @Suppress("UNCHECKED_CAST")
        var constructor = this.constructorRef
        if (constructor == null) {
            // The parameter list mirrors the synthetic constructor: the six properties, with id
            // and isBookAsGift as primitives, then the int mask and the DefaultConstructorMarker.
            constructor = CreateOrderResult::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType, Float::class.javaObjectType, PaymentForOrderResult::class.java,
                FlocktoryBanner::class.java, Long::class.javaObjectType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructor
        }
        // A missing id still fails here, because orderId has no default.
        return constructor.newInstance(
            orderId ?: throw Util.missingProperty("orderId", "id", reader),
            totalAmount,
            payment,
            banner,
            deliveryDate,
            isBookAsGift,
            mask0,
            /* DefaultConstructorMarker */null
        )
    }

    /**
     * Nullable fields are handed to their nullable adapters even when null; whether those nulls
     * appear in the output is left to the writer.
     */
    override fun toJson(writer: JsonWriter, value_: CreateOrderResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.orderId)
        writer.name("total_amount")
        nullableFloatAdapter.toJson(writer, value_.totalAmount)
        writer.name("payment")
        nullablePaymentForOrderResultAdapter.toJson(writer, value_.payment)
        writer.name("banner")
        nullableFlocktoryBannerAdapter.toJson(writer, value_.banner)
        writer.name("deliveryDate")
        nullableLongAdapter.toJson(writer, value_.deliveryDate)
        writer.name("isBookAsGift")
        booleanAdapter.toJson(writer, value_.isBookAsGift)
        writer.endObject()
    }
}
