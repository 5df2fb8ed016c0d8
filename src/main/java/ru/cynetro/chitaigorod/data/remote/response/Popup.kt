/*
 * Holds a popup's setup, read from JSON by Moshi under the annotated names and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must use the same
 * field order: id, type, img, clickAction, delaySecond, buttons, screen, screenId. clickAction,
 * delaySecond and buttons are each preceded by a 1 or 0 int that says whether a value follows.
 */
package ru.cynetro.chitaigorod.data.remote.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Popup model.
 * [buttons] set of additional buttons.
 */
@JsonClass(generateAdapter = true)
data class Popup(
    @Json(name = "id") val id: Int,
    @Json(name = "type") val type: String? = null,
    @Json(name = "img") val img: String,
    @Json(name = "clickAction") val clickAction: PopupClickAction? = null,
    @Json(name = "delaySecond") val delaySecond: Int? = null,
    @Json(name = "buttons") val buttons: List<PopupButtonSetup>? = null,
    @Json(name = "screen") val screen: String,
    @Json(name = "screenId") val screenId: Int
) : Parcelable {

    companion object {
        const val BOTTOMBANNER = "bottomBunner"
        const val BASE = "base"

        @JvmField
        val CREATOR: Parcelable.Creator<Popup> = object : Parcelable.Creator<Popup> {
            override fun createFromParcel(parcel: Parcel): Popup {
                // Reads must follow the exact order of writeToParcel; any shift misreads every
                // later field.
                return Popup(
                    id = parcel.readInt(),
                    type = parcel.readString(),
                    img = parcel.readString()!!,
                    clickAction = if (parcel.readInt() == 0) null else PopupClickAction.CREATOR.createFromParcel(parcel),
                    delaySecond = if (parcel.readInt() == 0) null else parcel.readInt(),
                    buttons = if (parcel.readInt() == 0) null else {
                        // After a flag of 1 come the count and then each button's record. Two
                        // buttons are stored as ints 1 and 2 followed by two records; an empty
                        // list is stored as 1, 0 and comes back as an empty list rather than null.
                        ArrayList<PopupButtonSetup>().apply {
                            val loadElementCount = parcel.readInt()
                            for (z in 0 until loadElementCount)
                                add(PopupButtonSetup.CREATOR.createFromParcel(parcel))
                        }
                    },
                    screen = parcel.readString()!!,
                    screenId = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Popup?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adding a field means writing and reading it at the same position in both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type)
        parcel.writeString(img)
        // After the presence flag, clickAction writes its own fields straight into the same
        // parcel.
        clickAction?.let {
            parcel.writeInt(1)
            clickAction.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        // A value of 5 is written as the ints 1 and 5, while null is written as a single 0.
        delaySecond?.let {
            parcel.writeInt(1)
            parcel.writeInt(delaySecond)
        } ?: run {
            parcel.writeInt(0)
        }
        // The list is written as a flag, its size and then each element, and createFromParcel
        // reads it back in that layout.
        buttons?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { popupButtonSetup ->
                popupButtonSetup.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(screen)
        parcel.writeInt(screenId)
    }
}
