/*
 * Holds an order's contact fields as a Parcelable: writeToParcel writes the six constructor
 * strings, and CREATOR reads them back in that same order.
 */
package ru.cynetro.chitaigorod.data.model.checkout.contacts

import android.os.Parcel
import android.os.Parcelable

data class OrderContacts(
    var surname: String? = null,
    var name: String = "",
    var fio: String,
    var middleName: String? = null,
    var phone: String,
    var email: String
) : Parcelable {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and toString
     * and is not parcelled; a restored copy has it null.
     */
    var error: String? = null
    var errorDescr: String? = null

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OrderContacts> = object : Parcelable.Creator<OrderContacts> {
            // The !! calls throw if name, fio, phone or email came back from the parcel as null.
            override fun createFromParcel(source: Parcel): OrderContacts = OrderContacts(
                source.readString(),
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString()!!,
                source.readString()!!
            )
            override fun newArray(size: Int): Array<OrderContacts?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(surname)
        dest.writeString(name)
        dest.writeString(fio)
        dest.writeString(middleName)
        dest.writeString(phone)
        dest.writeString(email)
    }
}
