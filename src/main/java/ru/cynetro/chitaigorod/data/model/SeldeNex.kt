/*
 * Models a bonus card's state, decoded from JSON and passed between Android components as a
 * Parcelable. Every JSON field is nullable and defaults to null, and the derived getters turn
 * nulls into zero. writeToParcel and Creator.createFromParcel must handle the fields in the same
 * order. Each nullable non-string field is preceded by an int flag, 0 for null and 1 for present,
 * while strings rely on Parcel's own null handling.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class SeldeNex(
    // Баланс бонусов на бонусной карте
    @Json(name = "balance")
    val _balance: Float? = null,

    @Json(name = "barcode")
    val _barcode: String? = null,

    // Состояние бонусной карты
    @Json(name = "card_status")
    val cardState: Int? = null,

    // Текущая скидка
    @Json(name = "current_discount")
    val currentDiscount: Discount? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "discount_progress")
    val _discountProgress: Int? = null,

    @Json(name = "hot_bonus_date")
    val hotBonusDate: String? = null,

    // Данные о следующей скидки
    @Json(name = "next_discount")
    val nextDiscount: Discount? = null,

    // Правила оплаты бонусными баллами
    @Json(name = "payment_rule")
    val paymentRule: String? = null,

    // Сумма покупок
    @Json(name = "sumCost")
    val sumCost: Int? = null,
) : Parcelable {
    companion object {
        /**
         * An instance with every field null; its balance reads as 0f and isMaxedOut() returns
         * false.
         */
        val NO_CARD = SeldeNex()

        @JvmField
        val CREATOR: Parcelable.Creator<SeldeNex> = Creator()
    }

    val balance: Float
        get() = _balance ?: 0f

    val barcode: String?
        get() = _barcode

    /**
     * Returns false unless both discounts are present. After the early returns both locals are
     * non-null, so the checks against null reduce to two cases. True if the limits and the
     * percents are equal and nothing is left to spend, or if current limit and percent are
     * non-null and each is at least the next level's value, with a missing next value counted as
     * 0. Example: current limit 5000 at 10 and next limit 3000 at 7 gives true.
     */
    fun isMaxedOut(): Boolean {
        val currentDiscount = currentDiscount ?: return false
        val nextDiscount = nextDiscount ?: return false
        return ((currentDiscount.limit == nextDiscount.limit || (this.currentDiscount != null && nextDiscount == null))
                && (currentDiscount.percent == nextDiscount.percent || (currentDiscount.percent != null && nextDiscount == null))
                && (currentDiscount.leftSpend == 0))
                || ((currentDiscount.limit ?: 0) >= (nextDiscount.limit ?: 0) && (currentDiscount.percent ?: 0f) >= (nextDiscount.percent
            ?: 0f) && currentDiscount.limit != null && currentDiscount.percent != null)
    }

    /**
     * The next level's limit minus what is still left to spend at the current level, with missing
     * values counted as 0; for example, limit 5000 and leftSpend 1200 give 3800.
     */
    val nowSpent
        get() = (nextDiscount?.limit ?: 0) - (currentDiscount?.leftSpend ?: 0)

    val needForNextDiscountLevel
        get() = currentDiscount?.leftSpend ?: 0

    val discountProgress
        get() = _discountProgress ?: 0

    override fun describeContents() = 0

    /**
     * The order and flag scheme here must match createFromParcel exactly; changing one without the
     * other shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        _balance.let {
            if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeFloat(it)
            }
        }
        // writeString accepts null, so string fields need no presence flag.
        _barcode.let(dest::writeString)
        cardState.let {
            if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        currentDiscount.let {
            if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                // The nested Discount writes itself inline after its flag, and createFromParcel
                // reads it back through the parcelize creator.
                it.writeToParcel(dest, flags)
            }
        }
        description.let(dest::writeString)
        _discountProgress.let {
            if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        hotBonusDate.let(dest::writeString)
        nextDiscount.let {
            if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        paymentRule.let(dest::writeString)
        sumCost.let {
            if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
    }

    class Creator : Parcelable.Creator<SeldeNex> {
        /**
         * Named arguments are evaluated in the order written, so each readInt() flag is read
         * before the value it guards, matching the write order.
         */
        override fun createFromParcel(parcel: Parcel): SeldeNex {
            return SeldeNex(
                _balance = if (parcel.readInt() == 0) null else parcel.readFloat(),
                _barcode = parcel.readString(),
                cardState = if (parcel.readInt() == 0) null else parcel.readInt(),
                currentDiscount = if (parcel.readInt() == 0) null else parcelableCreator<Discount>().createFromParcel(parcel),
                description = parcel.readString(),
                _discountProgress = if (parcel.readInt() == 0) null else parcel.readInt(),
                hotBonusDate = parcel.readString(),
                nextDiscount = if (parcel.readInt() == 0) null else parcelableCreator<Discount>().createFromParcel(parcel),
                paymentRule = parcel.readString(),
                sumCost = if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<SeldeNex?> {
            return arrayOfNulls(size)
        }
    }
}
