/*
 * Reads and writes CartInfo as a JSON object whose keys are listed in options. Each value type has
 * one adapter, and every field of that type uses it. fromJson collects each key into a local
 * variable and records in mask0 which defaulted constructor parameters were read. It then builds
 * the object through the plain constructor, or through a reflected constructor that gives the
 * unread parameters their defaults. deliveryPrice, giftCertificateResult and
 * totalSumBeforeCertificateApplied are not constructor arguments, so they are assigned on the
 * built object afterwards, and toJson writes all twenty keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.cynetro.chitaigorod.data.remote.response.GiftCertificateResult

@Suppress("unused")
class CartInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CartInfo>() {

    @Volatile
    private var constructorRef: Constructor<CartInfo>? = null

    /**
     * selectName returns a name's position in this list, so the numbered when branches in fromJson
     * depend on this exact order. To add a key, append it here and add a branch with the next
     * index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "total_sum",
            "total_discount",
            "total_sum_wo_discount",
            "total_bonus_sum",
            "total_warehouse",
            "promo_discount",
            "prepare_date",
            "is_coupon_added",
            "lockdowninfo",
            "coupon",
            "add_bonuses",
            "add_bonuses_wo_applied",
            "paid_with_certificates",
            "cost_gift_wrap",
            "total_discount_percent",
            "cost_with_bonuses",
            "bonus_payment",
            "deliveryPrice",
            "giftCertificateResult",
            "totalSumBeforeCertificateApplied",
        )

    /**
     * One instance serves all nine non-null Int fields: the eight constructor Ints plus
     * totalSumBeforeCertificateApplied.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "totalSum")

    /**
     * Shared by totalWarehouse, lockdowninfo and coupon.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "totalWarehouse")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "_promoDiscount")

    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
        moshi.adapter(DateTime::class.java, emptySet(), "prepareDate")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isCouponAdded")

    /**
     * Shared by addBonuses, addBonusesWoApplied, bonusPayment and deliveryPrice.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "addBonuses")

    private val nullableGiftCertificateResultAdapter: JsonAdapter<GiftCertificateResult?> =
        moshi.adapter(GiftCertificateResult::class.java, emptySet(), "giftCertificateResult")

    override fun toString(): String = StringBuilder(30).append("GeneratedJsonAdapter(").append("CartInfo").append(')').toString()

    override fun fromJson(reader: JsonReader): CartInfo  {
        var totalSum: Int? = 0
        var totalDiscount: Int? = 0
        var totalSumWoDiscount: Int? = 0
        var totalBonusSum: Int? = 0
        var totalWarehouse: String? = null
        var _promoDiscount: Int? = null
        var prepareDate: DateTime? = null
        var isCouponAdded: Boolean? = null
        var lockdowninfo: String? = null
        var coupon: String? = null
        var addBonuses: Double? = null
        var addBonusesWoApplied: Double? = null
        var paidWithCertificates: Int? = 0
        var costGiftWrap: Int? = 0
        var totalDiscountPercent: Int? = 0
        var costWithBonuses: Int? = 0
        var bonusPayment: Double? = null
        var deliveryPrice: Double? = null
        // deliveryPrice and giftCertificateResult each need a flag. A JSON null must still
        // overwrite the object's value, while an absent key must leave it as CartInfo set it.
        var deliveryPrice_set = false
        var giftCertificateResult: GiftCertificateResult? = null
        var giftCertificateResult_set = false
        // A JSON null for this key throws, so null here means the key was absent.
        var totalSumBeforeCertificateApplied: Int? = null
        // Each cleared bit marks a property with a default value that was read from JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped along with their values, so extra fields do
                    // not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a non-null field throws a JsonDataException that names both
                    // the property and the key.
                    totalSum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalSum",
                        "total_sum",
                        reader
                    )
                    // Bit n belongs to constructor parameter n, so bits 0 to 3 cover the first
                    // four Int parameters. A repeated key clears the same bit again, and its last
                    // value wins.
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    totalDiscount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalDiscount",
                        "total_discount",
                        reader
                    )
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    totalSumWoDiscount =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "totalSumWoDiscount",
                            "total_sum_wo_discount",
                            reader
                        )
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    totalBonusSum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalBonusSum",
                        "total_bonus_sum",
                        reader
                    )
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    // totalWarehouse, _promoDiscount and prepareDate never clear a bit, so their
                    // parameters receive whatever was read, or null when the key is missing.
                    totalWarehouse = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    _promoDiscount = nullableIntAdapter.fromJson(reader)
                }

                6 -> {
                    prepareDate = nullableDateTimeAdapter.fromJson(reader)
                }

                7 -> {
                    // isCouponAdded has no mask bit and no default. A JSON null throws here, and
                    // an absent key throws missingProperty when the object is built.
                    isCouponAdded = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isCouponAdded",
                            "is_coupon_added",
                            reader
                        )
                }

                8 -> {
                    // Reading a JSON null still clears bit 8, so an explicit null replaces the
                    // constructor's default for lockdowninfo.
                    lockdowninfo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }

                9 -> {
                    coupon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }

                10 -> {
                    addBonuses = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }

                11 -> {
                    addBonusesWoApplied = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }

                12 -> {
                    // paidWithCertificates through costWithBonuses clear bits 12 to 15, matching
                    // their constructor positions 12 to 15.
                    paidWithCertificates =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "paidWithCertificates",
                            "paid_with_certificates",
                            reader
                        )
                    mask0 = mask0 and 0x00001000.inv()
                }

                13 -> {
                    costGiftWrap = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "costGiftWrap",
                        "cost_gift_wrap",
                        reader
                    )
                    mask0 = mask0 and 0x00002000.inv()
                }

                14 -> {
                    totalDiscountPercent =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "totalDiscountPercent",
                            "total_discount_percent",
                            reader
                        )
                    mask0 = mask0 and 0x00004000.inv()
                }

                15 -> {
                    costWithBonuses = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "costWithBonuses",
                        "cost_with_bonuses",
                        reader
                    )
                    mask0 = mask0 and 0x00008000.inv()
                }

                16 -> {
                    // bonusPayment is the last defaulted parameter, and bit 16 is the highest bit
                    // the final mask check expects to be cleared.
                    bonusPayment = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }

                17 -> {
                    deliveryPrice = nullableDoubleAdapter.fromJson(reader)
                    deliveryPrice_set = true
                }

                18 -> {
                    giftCertificateResult = nullableGiftCertificateResultAdapter.fromJson(reader)
                    giftCertificateResult_set = true
                }

                19 -> {
                    // Unlike deliveryPrice and giftCertificateResult, an explicit null here throws
                    // instead of storing null.
                    totalSumBeforeCertificateApplied = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalSumBeforeCertificateApplied",
                        "totalSumBeforeCertificateApplied",
                        reader
                    )
                }

            }
        }
        reader.endObject()
        val info: CartInfo
        // 0xfffe00f0 has exactly bits 0 to 3 and 8 to 16 cleared, which are the thirteen defaulted
        // keys; bits 4 to 7 and 17 upward are never touched. If only total_sum is missing, mask0
        // is 0xfffe00f1, the comparison fails and the reflected path runs.
        if (mask0 == 0xfffe00f0.toInt()) {
            // All properties with defaults were present, so the primary constructor is enough
            info = CartInfo(
                totalSum = totalSum as Int,
                totalDiscount = totalDiscount as Int,
                totalSumWoDiscount = totalSumWoDiscount as Int,
                totalBonusSum = totalBonusSum as Int,
                totalWarehouse = totalWarehouse,
                _promoDiscount = _promoDiscount,
                prepareDate = prepareDate,
                isCouponAdded = isCouponAdded
                    ?: throw Util.missingProperty("isCouponAdded", "is_coupon_added", reader),
                lockdowninfo = lockdowninfo,
                coupon = coupon,
                addBonuses = addBonuses,
                addBonusesWoApplied = addBonusesWoApplied,
                paidWithCertificates = paidWithCertificates as Int,
                costGiftWrap = costGiftWrap as Int,
                totalDiscountPercent = totalDiscountPercent as Int,
                costWithBonuses = costWithBonuses as Int,
                bonusPayment = bonusPayment
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<CartInfo> = this.constructorRef
                ?: CartInfo::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaObjectType,
                    DateTime::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Double::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // mask0 is passed unchanged. For each defaulted parameter whose bit is still set, the
            // constructor uses its default instead of the passed argument, and the trailing null
            // fills the marker parameter.
            info = localConstructor.newInstance(
                totalSum,
                totalDiscount,
                totalSumWoDiscount,
                totalBonusSum,
                totalWarehouse,
                _promoDiscount,
                prepareDate,
                isCouponAdded ?: throw Util.missingProperty("isCouponAdded", "is_coupon_added", reader),
                lockdowninfo,
                coupon,
                addBonuses,
                addBonusesWoApplied,
                paidWithCertificates,
                costGiftWrap,
                totalDiscountPercent,
                costWithBonuses,
                bonusPayment,
                mask0,
                null
            )
        }
        // These assignments run after construction. An absent key keeps the value CartInfo gave
        // the property, and a key holding null overwrites it with null.
        if (deliveryPrice_set) {
            info.deliveryPrice = deliveryPrice
        }
        if (giftCertificateResult_set) {
            info.giftCertificateResult = giftCertificateResult
        }
        // The local is null only when the key was absent, and in that case the object's current
        // value is kept.
        info.totalSumBeforeCertificateApplied = totalSumBeforeCertificateApplied ?: info.totalSumBeforeCertificateApplied
        return info
    }

    /**
     * Keys are written in the same order as options. Whether null-valued keys appear depends on
     * the writer's serializeNulls setting. When they are dropped, reading the output back gives
     * those defaulted properties their defaults instead of null.
     */
    override fun toJson(writer: JsonWriter, value_: CartInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_sum")
        intAdapter.toJson(writer, value_.totalSum)
        writer.name("total_discount")
        intAdapter.toJson(writer, value_.totalDiscount)
        writer.name("total_sum_wo_discount")
        intAdapter.toJson(writer, value_.totalSumWoDiscount)
        writer.name("total_bonus_sum")
        intAdapter.toJson(writer, value_.totalBonusSum)
        writer.name("total_warehouse")
        nullableStringAdapter.toJson(writer, value_.totalWarehouse)
        writer.name("promo_discount")
        nullableIntAdapter.toJson(writer, value_._promoDiscount)
        writer.name("prepare_date")
        nullableDateTimeAdapter.toJson(writer, value_.prepareDate)
        writer.name("is_coupon_added")
        booleanAdapter.toJson(writer, value_.isCouponAdded)
        writer.name("lockdowninfo")
        nullableStringAdapter.toJson(writer, value_.lockdowninfo)
        writer.name("coupon")
        nullableStringAdapter.toJson(writer, value_.coupon)
        writer.name("add_bonuses")
        nullableDoubleAdapter.toJson(writer, value_.addBonuses)
        writer.name("add_bonuses_wo_applied")
        nullableDoubleAdapter.toJson(writer, value_.addBonusesWoApplied)
        writer.name("paid_with_certificates")
        intAdapter.toJson(writer, value_.paidWithCertificates)
        writer.name("cost_gift_wrap")
        intAdapter.toJson(writer, value_.costGiftWrap)
        writer.name("total_discount_percent")
        intAdapter.toJson(writer, value_.totalDiscountPercent)
        writer.name("cost_with_bonuses")
        intAdapter.toJson(writer, value_.costWithBonuses)
        writer.name("bonus_payment")
        nullableDoubleAdapter.toJson(writer, value_.bonusPayment)
        writer.name("deliveryPrice")
        nullableDoubleAdapter.toJson(writer, value_.deliveryPrice)
        writer.name("giftCertificateResult")
        nullableGiftCertificateResultAdapter.toJson(writer, value_.giftCertificateResult)
        writer.name("totalSumBeforeCertificateApplied")
        intAdapter.toJson(writer, value_.totalSumBeforeCertificateApplied)
        writer.endObject()
    }
}
