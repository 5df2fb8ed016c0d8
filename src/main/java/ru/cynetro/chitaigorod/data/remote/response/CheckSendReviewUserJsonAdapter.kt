/*
 * Converts CheckSendReviewUser to and from JSON, using three Moshi adapters fetched once per
 * adapter instance. fromJson skips unknown keys and leaves user_rating and review_status null when
 * they are absent or null. can_review must be present and non-null. No field has a default, so
 * fromJson always ends in the primary constructor and needs no mask.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as AdapterUtil

class CheckSendReviewUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckSendReviewUser>() {

    /**
     * Order matches the when branches in fromJson: index 0, 1 and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_rating",
        "can_review",
        "review_status"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "userRating"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "canReview"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "reviewStatus"
    )

    override fun toString(): String = "GeneratedJsonAdapter(CheckSendReviewUser)"

    override fun fromJson(reader: JsonReader): CheckSendReviewUser {
        var userRating: Int? = null
        var canReview: Boolean? = null
        var reviewStatus: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> userRating = nullableIntAdapter.fromJson(reader)

                // A JSON null here throws unexpectedNull, while a missing key throws
                // missingProperty after the loop.
                1 -> canReview = booleanAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull(
                    "canReview", "can_review", reader
                )

                // review_status accepts JSON null as well as a boolean.
                2 -> reviewStatus = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"can_review":true} yields userRating null, canReview true and reviewStatus
        // null.
        return CheckSendReviewUser(
            userRating = userRating,
            canReview = canReview ?: throw AdapterUtil.missingProperty("canReview", "can_review", reader),
            reviewStatus = reviewStatus
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckSendReviewUser?) {
        // Rejects null; wrap with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("user_rating")
        nullableIntAdapter.toJson(writer, value.userRating)

        writer.name("can_review")
        booleanAdapter.toJson(writer, value.canReview)

        writer.name("review_status")
        nullableBooleanAdapter.toJson(writer, value.reviewStatus)

        writer.endObject()
    }
}
