/*
 * Wraps one CreateOrderResult, read from the JSON key "data", and makes it Parcelable by
 * delegation. writeToParcel and CREATOR both pass straight through to CreateOrderResult, so the
 * parcel holds exactly the inner result's layout and nothing more.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateGiftOrderResult(
    @Json(name = "data")
    val data: CreateOrderResult
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreateGiftOrderResult> {
            override fun createFromParcel(parcel: Parcel) = CreateGiftOrderResult(
                CreateOrderResult.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<CreateGiftOrderResult>(size)
        }
    }

}
