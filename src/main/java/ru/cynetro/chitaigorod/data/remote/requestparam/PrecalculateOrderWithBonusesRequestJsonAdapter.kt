/*
 * Reads and writes PrecalculateOrderWithBonusesRequest as JSON with six optional keys. fromJson
 * records which keys appeared in a bitmask. When all six were present it builds the object through
 * the normal constructor. When any were missing it uses the Kotlin default-argument constructor,
 * found by reflection and cached. Four nested adapters, shared per value type, parse the fields,
 * and the list adapter hands each element to Moshi's adapter for CertificateRequest. toJson always
 * writes all six keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PrecalculateOrderWithBonusesRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrecalculateOrderWithBonusesRequest>() {
    /**
     * The reflective constructor is cached after first use. Volatile makes the cached value
     * visible across threads, and a race at worst looks it up twice with equal results.
     */
    @Volatile
    private var constructorRef: Constructor<PrecalculateOrderWithBonusesRequest>? = null

    /**
     * Position in this table is the index selectName returns, and bit n of the mask in fromJson
     * belongs to index n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("basket_preorder",
            "product_id", "count", "promo_code", "certificates", "gift_wrap")

    /**
     * Shared by basket_preorder and gift_wrap; nullableIntAdapter likewise serves both product_id
     * and count.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "basketPreorder")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "productId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "promoCode")

    private val nullableListOfCertificateRequestAdapter:
            JsonAdapter<List<PrecalculateOrderWithBonusesRequest.CertificateRequest>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        PrecalculateOrderWithBonusesRequest.CertificateRequest::class.java), emptySet(),
        "certificates")

    override fun toString(): String = buildString(57) {
            append("GeneratedJsonAdapter(").append("PrecalculateOrderWithBonusesRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): PrecalculateOrderWithBonusesRequest {
        var basketPreorder: Boolean? = null
        var productId: Int? = null
        var count: Int? = null
        var promoCode: String? = null
        var certificates: List<PrecalculateOrderWithBonusesRequest.CertificateRequest>? = null
        var giftWrap: Boolean? = null
        // Bits of fields that were present in the JSON are cleared
        var mask = -1
        // The mask starts at -1 with all bits set. Each key that is present clears one bit, even
        // when its value is JSON null.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    basketPreorder = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    productId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    count = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    promoCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    certificates = nullableListOfCertificateRequestAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    giftWrap = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all six keys read, bits 0 through 5 are clear: -1 and not 0x3F gives -64, so the
        // plain constructor suffices.
        if (mask == -64) {
            return PrecalculateOrderWithBonusesRequest(
                basketPreorder = basketPreorder,
                productId = productId,
                count = count,
                promoCode = promoCode,
                certificates = certificates,
                isGiftWrap = giftWrap
            )
        }
        // Some fields were absent: use the synthetic constructor that applies defaults
        val localConstructor: Constructor<PrecalculateOrderWithBonusesRequest> =
            this.constructorRef ?: PrecalculateOrderWithBonusesRequest::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                String::class.java, List::class.java, Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Set bits tell the synthetic constructor which parameters get their declared defaults.
        // For example, input with only product_id and count gives mask -1 and not 6, that is -7.
        // So basketPreorder, promoCode, certificates and isGiftWrap take defaults. The trailing
        // null fills the marker parameter.
        return localConstructor.newInstance(
            basketPreorder,
            productId,
            count,
            promoCode,
            certificates,
            giftWrap,
            mask,
            null
        )
    }

    /**
     * Null properties are still passed to their adapters, so the writer's null-serialization
     * setting decides whether they appear as JSON nulls or are dropped.
     */
    override fun toJson(writer: JsonWriter, value_: PrecalculateOrderWithBonusesRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("basket_preorder")
        nullableBooleanAdapter.toJson(writer, value_.basketPreorder)
        writer.name("product_id")
        nullableIntAdapter.toJson(writer, value_.productId)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.name("promo_code")
        nullableStringAdapter.toJson(writer, value_.promoCode)
        writer.name("certificates")
        nullableListOfCertificateRequestAdapter.toJson(writer, value_.certificates)
        writer.name("gift_wrap")
        nullableBooleanAdapter.toJson(writer, value_.isGiftWrap)
        writer.endObject()
    }
}
