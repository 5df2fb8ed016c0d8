/*
 * Reads and writes LikeReviewRequest JSON with one Int adapter serving both fields. fromJson
 * accepts the two keys in any order and ignores unknown keys. It throws at once on a JSON null for
 * either field, and throws after the object closes if either key never appeared. The class has no
 * optional fields, so there is no default mask and the constructor is called directly. toJson
 * writes review_id, then like.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.internal.Util as JsonUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LikeReviewRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LikeReviewRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("review_id",
            "like")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "reviewId")

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("LikeReviewRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): LikeReviewRequest {
        var reviewId: Int? = null
        var like: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> reviewId = intAdapter.fromJson(reader) ?:
                        throw JsonUtils.unexpectedNull("reviewId", "review_id", reader)
                1 -> like = intAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("like",
                        "like", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run only after endObject, so the error is raised once the whole
        // object has been consumed.
        return LikeReviewRequest(
                reviewId = reviewId ?: throw JsonUtils.missingProperty("reviewId", "review_id",
                        reader),
                like = like ?: throw JsonUtils.missingProperty("like", "like", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LikeReviewRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("review_id")
        intAdapter.toJson(writer, value.reviewId)
        writer.name("like")
        intAdapter.toJson(writer, value.like)
        writer.endObject()
    }
}
