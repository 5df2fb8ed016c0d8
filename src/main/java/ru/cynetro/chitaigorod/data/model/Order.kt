/*
 * Order data that Moshi decodes from JSON through a generated adapter and that moves between
 * Android components as a Parcelable. The status helpers delegate to OrderStatus, the payment
 * helpers compare the payment type id, and the delivery helpers compare deliveryType with fixed
 * codes. writeToParcel and Creator.createFromParcel form one positional format: both must visit
 * the fields in the same order with the same presence markers, so adding a field means changing
 * both together. The Similarable overrides match orders by id and compare their content by
 * data-class equality.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class Order(
    @Json(name = "id")
    val id: Int?,
    @Json(name = "general_id")
    val generalId: Int?,
    @Json(name = "order_date")
    val orderDate: DateTime?,
    @Json(name = "delivery_date")
    val deliveryDate: DateTime?,
    @Json(name = "delivery_description")
    val deliveryDescription: String?,
    @Json(name = "storage_date")
    val storageDate: DateTime?,
    @Json(name = "products_count")
    val productsCount: Int?,
    @Json(name = "amount")
    val amount: Float?,
    @Json(name = "status")
    val status: OrderStatus?,
    @Json(name = "can_cancel")
    val canCancel: Boolean?,
    @Json(name = "paid")
    val paid: Boolean?,
    @Json(name = "payment")
    val payment: Payment?,
    @Json(name = "items")
    val items: List<OrderProduct>?,
    @Json(name = "weight")
    val weight: String?,
    @Json(name = "has_preorder")
    val hasPreorder: Boolean?,
    @Json(name = "delivery_price")
    val deliveryPrice: Float?,
    @Json(name = "can_change_payment")
    val canChangePayment: Boolean?,
    @Json(name = "delayed_payment_info")
    val delayedPaymentInfo: DelayedPaymentInfo?,
    @Json(name = "rating")
    val rating: Int?,
    @Json(name = "full_address")
    val fullAddress: String?,
    @Json(name = "delivery_type")
    val deliveryType: Int?,
    @Json(name = "working_time")
    val workingTime: String? = null,
    @Json(name = "order_type")
    val orderType: String? = null,
    @Json(name = "recipient")
    val recipient: OrderRecipient? = null
) : Similarable<Order>, Parcelable {

    // The comparison with true turns a null status into false instead of null.
    fun isCompleted(): Boolean = status?.isCompleted() == true

    fun isActive(): Boolean = status?.isActive() == true

    fun isDelivered(): Boolean = status?.isDelivered() == true

    // Both conditions must hold. A cashless payment whose delayedPaymentInfo is null, or has an
    // empty paymentUrl, gives false, because isNullOrEmpty is true in both cases.
    fun isOnlineBankingPayment(): Boolean = payment?.paymentTypeId == PaymentType.PaymentTypeId.CASHLESS_PAY_TYPE_ID && !delayedPaymentInfo?.paymentUrl.isNullOrEmpty()

    fun isCloudPayment(): Boolean = payment?.paymentTypeId == PaymentType.PaymentTypeId.CLOUD_PAYMENTS_TYPE_ID

    fun isSbpPayment(): Boolean = payment?.paymentTypeId == PaymentType.PaymentTypeId.SBP_PAY_TYPE_ID

    // Only code 20 counts here. A null or any other deliveryType gives false.
    fun isCourierDelivery(): Boolean {
        return deliveryType == 20
    }

    fun isPostDelivery(): Boolean {
        return deliveryType == 30
    }

    // Data-class equality compares every constructor property, including the items list element by
    // element.
    override fun areContentsTheSame(other: Order): Boolean = this == other

    // Two orders with null ids are treated as the same item.
    override fun areItemsTheSame(other: Order): Boolean = id == other.id

    // Each nullable number, Boolean or nested object is written as a presence int: 1 followed by
    // the value, or 0 alone. Strings and DateTime values go straight to writeString and
    // writeSerializable, which carry null themselves. The sequence must match the argument order
    // in createFromParcel, or every later field will be read from the wrong bytes.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(id!=null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        if(generalId!=null) {
            parcel.writeInt(1)
            parcel.writeInt(generalId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeSerializable(orderDate)
        parcel.writeSerializable(deliveryDate)
        parcel.writeString(deliveryDescription)
        parcel.writeSerializable(storageDate)
        if(productsCount!=null) {
            parcel.writeInt(1)
            parcel.writeInt(productsCount)
        } else {
            parcel.writeInt(0)
        }
        if(amount!=null) {
            parcel.writeInt(1)
            parcel.writeFloat(amount)
        } else {
            parcel.writeInt(0)
        }
        // Nested objects are written through their own writeToParcel rather than writeParcelable,
        // so no class name is stored. The reader must call the matching CREATOR directly.
        if(status!=null) {
            parcel.writeInt(1)
            status.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        // A Boolean takes two ints: canCancel = false writes 1, 0; true writes 1, 1; null writes
        // just 0.
        if(canCancel!=null) {
            parcel.writeInt(1)
            parcel.writeInt(if(canCancel) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if(paid!=null) {
            parcel.writeInt(1)
            parcel.writeInt(if(paid) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if(payment!=null) {
            parcel.writeInt(1)
            payment.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        // The list is written as a flag, then its size, then each element. An empty list writes 1,
        // 0 and reads back as an empty list, not as null.
        if(items!=null) {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            items.forEach {
                it.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(weight)
        if(hasPreorder!=null) {
            parcel.writeInt(1)
            parcel.writeInt(if(hasPreorder) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if(deliveryPrice!=null) {
            parcel.writeInt(1)
            parcel.writeFloat(deliveryPrice)
        } else {
            parcel.writeInt(0)
        }
        if(canChangePayment!=null) {
            parcel.writeInt(1)
            parcel.writeInt(if(canChangePayment) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if(delayedPaymentInfo!=null) {
            parcel.writeInt(1)
            delayedPaymentInfo.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if(rating!=null) {
            parcel.writeInt(1)
            parcel.writeInt(rating)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(fullAddress)
        if(deliveryType!=null) {
            parcel.writeInt(1)
            parcel.writeInt(deliveryType)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(workingTime)
        parcel.writeString(orderType)
        if(recipient!=null) {
            parcel.writeInt(1)
            recipient.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            // Kotlin evaluates arguments left to right. Each flag readInt therefore runs before
            // its value read, and the positions must line up with the constructor parameters.
            return Order(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readSerializable() as DateTime?,
                parcel.readSerializable() as DateTime?,
                parcel.readString(),
                parcel.readSerializable() as DateTime?,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else OrderStatus.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Payment.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ArrayList<OrderProduct>().apply {
                    // The size is read only when the flag was nonzero, mirroring the writer, which
                    // writes the size only for a non-null list.
                    val size = parcel.readInt()
                    for(i in 0 until size) {
                        add(parcelableCreator<OrderProduct>().createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else DelayedPaymentInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<OrderRecipient>().createFromParcel(parcel)
            )
        }

        /**
         * Android uses this to allocate arrays when it unparcels Order arrays. Slots start as
         * null.
         */
        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }

    // @JvmField exposes CREATOR as a static field, which is where Android's Parcelable machinery
    // looks it up.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = Creator()
    }
}
