/*
 * Carries the seven sign-up fields, named to match their JSON keys for Moshi, and also implements
 * Parcelable by hand. Parcel writes and reads pair up by position, so their orders must match.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpRequest(
    @Json(name = "firstName")
    val firstName: String,
    @Json(name = "lastName")
    val lastName: String,
    @Json(name = "email")
    val email: String,
    @Json(name = "phone")
    val phone: String,
    @Json(name = "isSubscribed")
    val isSubscribed: Boolean,
    @Json(name = "isPolicyAgreed")
    val isPolicyAgreed: Boolean,
    @Json(name = "issueId")
    val issueId: String
) : Parcelable {

  /**
   * The order here must equal the read order in createFromParcel, or every later value silently
   * shifts.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(firstName)
    parcel.writeString(lastName)
    parcel.writeString(email)
    parcel.writeString(phone)
    // Booleans are written as the ints 1 or 0, and the reader treats any nonzero value as true.
    parcel.writeInt(if (isSubscribed) 1 else 0)
    parcel.writeInt(if (isPolicyAgreed) 1 else 0)
    parcel.writeString(issueId)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<SignUpRequest> {
    override fun createFromParcel(parcel: Parcel): SignUpRequest {
      return SignUpRequest(
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readInt() != 0,
          parcel.readInt() != 0,
          parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<SignUpRequest?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SignUpRequest> = Creator()
  }
}
