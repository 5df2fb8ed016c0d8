/*
 * Reads and writes LikeReviewResponse with Moshi, mapping the JSON keys likes, dislikes, review_id
 * and result to four Int properties. fromJson walks the object once and keeps each matched value
 * in a nullable local. It builds the response only after endObject, so an absent key fails with
 * missingProperty, while a key that is present but null fails at once with unexpectedNull. toJson
 * writes the same four keys in a fixed order, and one int adapter serves every field in both
 * directions.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNREACHABLE_CODE")
class LikeReviewResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LikeReviewResponse>() {
  /**
   * Positions in this list are the numbers selectName returns, 0 for likes through 3 for result,
   * so reordering it without the when branches in fromJson would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("likes", "dislikes",
      "review_id", "result")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "likes")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("LikeReviewResponse").append(')') }

  override fun fromJson(reader: JsonReader): LikeReviewResponse {
    var likes: Int? = null
    var dislikes: Int? = null
    var reviewId: Int? = null
    var result: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> likes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likes",
            "likes", reader)
        1 -> dislikes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dislikes",
            "dislikes", reader)
        2 -> reviewId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reviewId",
            "review_id", reader)
        3 -> result = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
            "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run in argument order, so when several keys are absent the error names likes
    // before dislikes, review_id or result.
    return LikeReviewResponse(
        likes = likes ?: throw Util.missingProperty("likes", "likes", reader),
        dislikes = dislikes ?: throw Util.missingProperty("dislikes", "dislikes", reader),
        reviewId = reviewId ?: throw Util.missingProperty("reviewId", "review_id", reader),
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LikeReviewResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("likes")
    intAdapter.toJson(writer, value_.likes)
    writer.name("dislikes")
    intAdapter.toJson(writer, value_.dislikes)
    writer.name("review_id")
    intAdapter.toJson(writer, value_.reviewId)
    writer.name("result")
    intAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
