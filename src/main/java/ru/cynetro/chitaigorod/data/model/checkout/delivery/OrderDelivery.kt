/*
 * Holds a checkout's delivery choice and the address the user typed, and sends it across Android
 * parcels. The getters derive the delivery id from whichever selection matches the type, and
 * format the address fields into display strings. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in exactly the same order, each nullable non-string value preceded by an int
 * flag.
 */
package ru.cynetro.chitaigorod.data.model.checkout.delivery

import android.os.Parcel
import android.os.Parcelable
import ru.cynetro.chitaigorod.data.model.DateTime
import ru.cynetro.chitaigorod.data.model.Delivery
import ru.cynetro.chitaigorod.data.model.DeliveryPointInfo
import ru.cynetro.chitaigorod.data.model.PickPoint
import kotlinx.parcelize.parcelableCreator

/**
 * Only these constructor parameters count in the generated equals, hashCode and copy, and only
 * they are written to the parcel.
 */
data class OrderDelivery(
    val deliveryTypeId: Long,
    val type: Delivery.DeliveryType?,
    var deliveryPrice: Double? = null,
    var sendingDate: String? = null,
    var deliveryDate: DateTime? = null,
    var selectedPickPoint: PickPoint? = null,
    var index: String? = null,
    var indexError: String? = null,
    var city: String? = null,
    var cityId: Int? = null,
    var street: String? = null,
    var house: String? = null,
    var housing: String? = null,
    var structure: String? = null,
    var apartment: String? = null,
    var selectedCourierService: DeliveryPointInfo? = null,
    var comment: String? = null,
    var isBookAsGift: Boolean = false,
    var giftReceiverName: String? = null,
    var giftReceiverPhone: String? = null
) : Parcelable {

    /**
     * Computed on each read, so it follows later changes to type or to either selection.
     */
    val deliveryId: Long
        get() {
            return when {
                // Pickup and shop types take the id from the pick point; a PICKUP order with no
                // point selected yields 0.
                type == Delivery.DeliveryType.PICKUP || type == Delivery.DeliveryType.SHOP -> {
                    selectedPickPoint?.deliveryId ?: 0L
                }
                // Courier, post and express courier types take the id from the courier service
                // instead. Any other or null type yields 0.
                type == Delivery.DeliveryType.COURIER || type == Delivery.DeliveryType.POST || type == Delivery.DeliveryType.COURIER_EXPRESS -> {
                    selectedCourierService?.deliveryId ?: 0L
                }
                else -> 0L
            }
        }

    /**
     * These four error fields are declared in the body, so they stay out of equals, hashCode and
     * copy, and are not written to the parcel.
     */
    var error: String? = null
    var errorAddress: String? = null
    var errorTitle: String? = null
    var errorDescr: String? = null

    val fullAddressFilledByUser: String get() {
        val addressBuilder = StringBuilder()
        // A gift with no street skips the full address and shows only the city plus a fixed note
        // that the recipient will be asked for the exact address.
        if (isBookAsGift && street.isNullOrEmpty()) {
            if (city.isNullOrEmpty().not()) {
                addressBuilder.append(city.toString())
            }
            addressBuilder.append(" — точный адрес доставки уточним у получателя")
        } else {
            if (index.isNullOrEmpty().not()) {
                // The comma has no trailing space. For example, index "101000", city "Москва",
                // street "Тверская" and house "1" give "101000,Москва ул. Тверская д. 1".
                addressBuilder.append("${index},")
            }
            if (city.isNullOrEmpty().not()) {
                addressBuilder.append(city.toString())
            }
            if (street.isNullOrEmpty().not()) {
                addressBuilder.append(" ул. $street")
            }
            if (house.isNullOrEmpty().not()) {
                addressBuilder.append(" д. $house")
            }
            if (housing.isNullOrEmpty().not()) {
                addressBuilder.append(" к. $housing")
            }
            if (structure.isNullOrEmpty().not()) {
                addressBuilder.append(" ст. $structure")
            }
            if (apartment.isNullOrEmpty().not()) {
                addressBuilder.append(" кв. $apartment")
            }
        }
        return addressBuilder.toString()
    }

    /**
     * Each part after the street is prefixed with ", ", giving for example "ул. Ленина, д. 5, к.
     * 2".
     */
    val fullAddressWithoutCityAndApartment: String get() {
        val addressBuilder = StringBuilder()

        if (street.isNullOrEmpty().not()) {
            addressBuilder.append("ул. $street")
        }
        if (house.isNullOrEmpty().not()) {
            addressBuilder.append(", д. $house")
        }
        if (housing.isNullOrEmpty().not()) {
            addressBuilder.append(", к. $housing")
        }
        if (structure.isNullOrEmpty().not()) {
            addressBuilder.append(", ст. $structure")
        }

        return addressBuilder.toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(deliveryTypeId)

            // A 1 or 0 flag marks whether the value follows. Strings need no flag because
            // writeString accepts null.
            type?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)

            deliveryPrice?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)

            writeString(sendingDate)

            writeSerializable(deliveryDate)

            // The pick point writes its own fields inline, right after the flag, so its reader
            // must consume exactly what it wrote.
            selectedPickPoint?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)

            writeString(index)

            writeString(indexError)

            writeString(city)

            cityId?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            writeString(street)

            writeString(house)

            writeString(housing)

            writeString(structure)

            writeString(apartment)

            selectedCourierService?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)

            writeString(comment)

            // The boolean is stored as an int and read back as "not zero".
            writeInt(if (isBookAsGift) 1 else 0)
            writeString(giftReceiverName)
            writeString(giftReceiverPhone)

        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<OrderDelivery> {
        /**
         * The arguments follow the constructor order and match the write order one for one. The
         * type is rebuilt with valueOf from the stored enum name, which throws if the name is not
         * a constant of the enum.
         */
        override fun createFromParcel(source: Parcel): OrderDelivery {
            return OrderDelivery(
                source.readLong(),
                if (source.readInt() == 0) null else Delivery.DeliveryType.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else source.readDouble(),
                source.readString(),
                source.readSerializable() as DateTime?,
                if (source.readInt() == 0) null else parcelableCreator<PickPoint>().createFromParcel(source),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else DeliveryPointInfo.CREATOR.createFromParcel(source),
                source.readString(),
                source.readInt() != 0,
                source.readString(),
                source.readString()
            )
        }

        /**
         * Returns an array of the requested size, with every slot null.
         */
        override fun newArray(size: Int): Array<OrderDelivery?> {
            return arrayOfNulls(size)
        }
    }
}
