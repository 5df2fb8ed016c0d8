/*
 * Open callback base whose onReviewCreated does nothing until a subclass overrides it to receive a
 * message. It can travel as a Parcelable or Serializable extra, but it writes no state.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

open class ResultCallback() : Serializable, Parcelable {
    constructor(parcel: Parcel) : this() {
    }

    open fun onReviewCreated(message: String) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResultCallback> {
        /**
         * Always returns a plain ResultCallback, because writeToParcel stores nothing that could
         * be read back.
         */
        override fun createFromParcel(parcel: Parcel): ResultCallback {
            return ResultCallback(parcel)
        }

        override fun newArray(size: Int): Array<ResultCallback?> {
            return arrayOfNulls(size)
        }
    }
}
