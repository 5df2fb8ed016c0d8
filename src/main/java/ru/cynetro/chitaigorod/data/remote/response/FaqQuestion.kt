/*
 * Holds one FAQ question with its answer, read from JSON by FaqQuestionJsonAdapter and passed
 * between Android components as a Parcelable. Item identity uses answerId alone, while content
 * comparison uses data-class equality over all four fields.
 */
package ru.cynetro.chitaigorod.data.remote.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.model.Similarable

@JsonClass(generateAdapter = true)
data class FaqQuestion(
    @Json(name = "answer_id")
    val answerId: Int,
    @Json(name = "category_id")
    val categoryId: Int,
    @Json(name = "question")
    val question: String,
    @Json(name = "answer")
    val answer: String
) : Similarable<FaqQuestion>, Parcelable {

    override fun areContentsTheSame(other: FaqQuestion) = this == other

    override fun areItemsTheSame(other: FaqQuestion) = answerId == other.answerId

    /**
     * The write order must match the read order in Creator.createFromParcel: two ints, then
     * question, then answer.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(answerId)
        parcel.writeInt(categoryId)
        parcel.writeString(question)
        parcel.writeString(answer)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FaqQuestion> = Creator()
    }

    class Creator : Parcelable.Creator<FaqQuestion> {
        override fun createFromParcel(parcel: Parcel) = FaqQuestion(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<FaqQuestion>(size)
    }
}
