/*
 * Review is a review record that Moshi reads from JSON and that can also pass through an Android
 * Parcel and be compared by the Similarable checks. The @Json annotations map snake_case keys to
 * these properties. writeToParcel and Creator.createFromParcel must handle the fields in the same
 * order. Each nullable Int and the nested status info is preceded by a 0 or 1 presence flag.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Review(

    @Json(name = "review_id")
    val id: Int,

    val date: String?,

    val title: String?,

    val text: String?,

    val advantage: String?,

    val disadvantage: String?,

    val rating: Int?,

    @Json(name = "user_name")
    val userName: String?,

    var likes: Int?,

    var dislikes: Int?,

    @Json(name = "user_like")
    var userLike: Int?,

    @Json(name = "status_info")
    val statusInfo: ReviewStatusInfo?,

    val bonuses: Int?

) : Parcelable, Similarable<Review> {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            writeInt(id)
            writeString(date)
            writeString(title)
            writeString(text)
            writeString(advantage)
            writeString(disadvantage)
            // A rating of 4 writes 1 and then 4, while null writes only 0, so the reader checks
            // the flag before reading a value.
            if (rating == null) writeInt(0) else  { writeInt(1); writeInt(rating) }
            writeString(userName)
            // likes is a var, so it cannot be smart-cast after the null check, which is why !! is
            // used here.
            if (likes == null) writeInt(0) else  { writeInt(1); writeInt(likes!!) }
            if (dislikes == null) writeInt(0) else  { writeInt(1); writeInt(dislikes!!) }
            if (userLike == null) writeInt(0) else  { writeInt(1); writeInt(userLike!!) }
            // The nested status info is written into this same parcel, and
            // ReviewStatusInfo.CREATOR reads it back at this same position.
            if (statusInfo == null) writeInt(0) else  { writeInt(1); statusInfo.writeToParcel(dest, flags) }
            if (bonuses == null) writeInt(0) else  { writeInt(1); writeInt(bonuses) }
            // with returns the last value of its block, so Unit makes writeToParcel return Unit.
            Unit
        }

    /**
     * Two reviews count as the same item when their ids match, even if other fields differ.
     */
    override fun areItemsTheSame(other: Review) = other.id == id

    /**
     * Data-class equality compares every constructor property, including the mutable likes,
     * dislikes and userLike.
     */
    override fun areContentsTheSame(other: Review) = this == other

    class Creator: Parcelable.Creator<Review> {

        override fun createFromParcel(parcel: Parcel): Review {
            // The named arguments are evaluated in the order written, which matches the write
            // order in writeToParcel.
            return Review(
                id = parcel.readInt(),
                date = parcel.readString(),
                title = parcel.readString(),
                text = parcel.readString(),
                advantage = parcel.readString(),
                disadvantage = parcel.readString(),
                rating = if (parcel.readInt() == 0) null else parcel.readInt(),
                userName = parcel.readString(),
                likes = if (parcel.readInt() == 0) null else parcel.readInt(),
                dislikes = if (parcel.readInt() == 0) null else parcel.readInt(),
                userLike = if (parcel.readInt() == 0) null else parcel.readInt(),
                statusInfo = if (parcel.readInt() == 0) null else ReviewStatusInfo.CREATOR.createFromParcel(parcel),
                bonuses = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Review?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Review> =
            Creator()

    }

}
