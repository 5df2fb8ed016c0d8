/*
 * Models a payment method that is read from JSON through Moshi and passed between Android
 * components as a Parcelable. Most derived properties depend on the raw id string: id maps it to
 * the PaymentTypeId enum, the is* flags compare it with enum strings, and descr picks display text
 * from it. The Parcel writer and the Creator must keep the same field order: id, raw title, a 0/1
 * presence flag, then the attributes' title. The companion holds preset instances for free,
 * certificate and bonus payment, plus a lookup of short titles by enum value.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentType(
    @Json(name = "id")
    val _id: String,
    @Json(name = "title")
    val _title: String?,
    @Json(name = "attributes")
    val attributes: PaymentTypeAttributes? = null
) : Parcelable, Similarable<PaymentType> {

    @JsonClass(generateAdapter = true)
    data class PaymentTypeAttributes(
        @Json(name = "title") val title: String?
    ) : Parcelable {
        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<PaymentTypeAttributes> {
                override fun newArray(size: Int): Array<PaymentTypeAttributes?> {
                    return arrayOfNulls(size)
                }

                // Reads exactly one string, matching the single writeString in writeToParcel
                // below.
                override fun createFromParcel(parcel: Parcel): PaymentTypeAttributes {
                    return PaymentTypeAttributes(parcel.readString())
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
        }
    }

    @Suppress("unused")
    enum class PaymentTypeId(val type: String) {
        CASH_PAY_TYPE_ID(type = "cash"),
        CASHLESS_PAY_TYPE_ID(type = "cashless"),
        CLOUD_PAYMENTS_TYPE_ID(type = "quasavia"),
        SBP_PAY_TYPE_ID(type = "sbp"),

        UNKNOWN(type = "");
    }

    /**
     * Shown titles come from the nested attributes, not from _title, so this is null whenever
     * attributes is absent.
     */
    val title: String?
        get() = attributes?.title

    /**
     * Does a linear search over the enum; any id that matches no listed type, such as "bonuses",
     * falls back to UNKNOWN.
     */
    val id: PaymentTypeId
        get() = PaymentTypeId.values().find { it.type == _id } ?: PaymentTypeId.UNKNOWN

    val isCash: Boolean
        get() = _id == PaymentTypeId.CASH_PAY_TYPE_ID.type

    /**
     * "quasavia" counts as cashless too, so isCashless and isCloudPayment can both be true.
     */
    val isCashless: Boolean
        get() = _id == PaymentTypeId.CASHLESS_PAY_TYPE_ID.type || _id == PaymentTypeId.CLOUD_PAYMENTS_TYPE_ID.type

    val isCloudPayment: Boolean
        get() = _id == PaymentTypeId.CLOUD_PAYMENTS_TYPE_ID.type

    /**
     * True for the ids "cashless", "quasavia" and "sbp", because isCashless already covers the
     * cloud id.
     */
    val isCashlessOrSbp: Boolean
        get() = isCashless || isSbp

    val isSbp: Boolean
        get() = _id == PaymentTypeId.SBP_PAY_TYPE_ID.type

    val descr: String
        get() {
            return when (_id) {
                PaymentTypeId.CASHLESS_PAY_TYPE_ID.type,
                PaymentTypeId.CLOUD_PAYMENTS_TYPE_ID.type -> {
                    "Оплатить в приложении сейчас"
                }
                PaymentTypeId.CASH_PAY_TYPE_ID.type -> {
                    "Оплатить картой или наличными\nпри получении заказа"
                }
                PaymentTypeId.SBP_PAY_TYPE_ID.type -> {
                    "Оплатить через приложение банка"
                }
                else -> {
                    " "
                }
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a 0/1 flag before the optional attributes so that Creator knows whether to read them;
     * the order here must stay in step with createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_id)
        dest.writeString(_title)
        if (attributes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            attributes.writeToParcel(dest, flags)
        }
    }

    /**
     * Identity is judged by the raw id alone, so two entries with the same id but different titles
     * count as the same item.
     */
    override fun areItemsTheSame(other: PaymentType): Boolean {
        return this._id == other._id
    }

    /**
     * Uses data-class equality, which compares _id, _title and attributes.
     */
    override fun areContentsTheSame(other: PaymentType): Boolean {
        return this == other
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentType> = Creator()
        private const val CERTIFICATE_TYPE_ID = "certificate"
        private const val BONUSES_TYPE_ID = "bonuses"

        /**
         * Reuses the cash id, so isCash is true and descr returns the cash text; only the titles
         * differ from a real cash entry.
         */
        val FREE_PAYMENT = PaymentType(
            _id = PaymentTypeId.CASH_PAY_TYPE_ID.type,
            _title = "Оплачивать ничего не нужно",
            attributes = PaymentTypeAttributes("Оплачивать ничего не нужно")
        )
        /**
         * "certificate" is not in PaymentTypeId, so id yields UNKNOWN and every is* flag is false.
         */
        val CERTIFICATE_PAYMENT = PaymentType(
            _id = CERTIFICATE_TYPE_ID,
            _title = CERTIFICATE_TYPE_ID,
            attributes = PaymentTypeAttributes(CERTIFICATE_TYPE_ID),
        )

        val BONUSES_PAYMENT = PaymentType(
            _id = BONUSES_TYPE_ID,
            _title = BONUSES_TYPE_ID,
            attributes = PaymentTypeAttributes(BONUSES_TYPE_ID)
        )

        const val CASH_PAY_TYPE_TITLE = "При получении"
        const val CASHLESS_PAY_TYPE_TITLE = "Картой в приложении"
        const val SBP_PAY_TYPE_TITLE = "Системой быстрых платежей"

        fun getTitleByType(paymentTypeId: PaymentTypeId): String {
            return when (paymentTypeId) {
                PaymentTypeId.CASH_PAY_TYPE_ID -> CASH_PAY_TYPE_TITLE
                // The cloud and plain cashless types share one title; UNKNOWN falls through to an
                // empty string.
                PaymentTypeId.CLOUD_PAYMENTS_TYPE_ID, PaymentTypeId.CASHLESS_PAY_TYPE_ID -> CASHLESS_PAY_TYPE_TITLE
                PaymentTypeId.SBP_PAY_TYPE_ID -> SBP_PAY_TYPE_TITLE
                else -> ""
            }
        }
    }

    class Creator : Parcelable.Creator<PaymentType> {
        override fun createFromParcel(parcel: Parcel): PaymentType {
            return PaymentType(
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else PaymentTypeAttributes.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<PaymentType?> {
            return arrayOfNulls(size)
        }
    }
}
