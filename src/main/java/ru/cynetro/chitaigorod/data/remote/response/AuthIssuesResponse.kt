/*
 * Holds one auth-issue resource with attributes, id, relationships and type, and lets Android pass
 * it through a Parcel. Each nested nullable object is preceded by an int flag, 0 for absent and 1
 * for present. Because of that flag, the Parcel constructor has to read fields in exactly the
 * order writeToParcel writes them.
 */
package ru.cynetro.chitaigorod.data.remote.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class AuthIssuesResponse(
  @Json(name = "attributes") val attributes: AuthIssueAttributes?,
  @Json(name = "id") val id: String?,
  @Json(name = "relationships") val relationships: AuthIssueRelationships?,
  @Json(name = "type") val type: String?,
) : Parcelable {
  /**
   * Reads in the order flag, attributes, id, flag, relationships, type. A null attributes uses up
   * only its 0 flag, so the next read is id.
   */
  constructor(
      parcel: Parcel
  ) : this(
      if (parcel.readInt() == 0) null else AuthIssueAttributes.CREATOR.createFromParcel(parcel),
      parcel.readString(),
      if (parcel.readInt() != 0) parcelableCreator<AuthIssueRelationships>().createFromParcel(parcel) else null,
      parcel.readString(),
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Nullable parcelables are prefixed with a presence flag
    if (attributes == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      attributes.writeToParcel(parcel, flags)
    }
    // writeString takes null and readString gives it back, so the strings need no flag.
    parcel.writeString(id)
    if (relationships == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      relationships.writeToParcel(parcel, flags)
    }
    parcel.writeString(type)
  }

  /**
   * Returns 0 because there are no special contents such as file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * The companion is named CREATOR so that the Parcel framework can find it and rebuild instances.
   */
  companion object CREATOR : Parcelable.Creator<AuthIssuesResponse> {

    override fun createFromParcel(parcel: Parcel): AuthIssuesResponse {
      return AuthIssuesResponse(parcel)
    }

    override fun newArray(size: Int): Array<AuthIssuesResponse?> {
      return arrayOfNulls(size)
    }
  }
}
