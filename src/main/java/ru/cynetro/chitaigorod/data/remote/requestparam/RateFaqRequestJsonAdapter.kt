/*
 * Reads and writes RateFaqRequest as a JSON object with two integer keys. fromJson matches each
 * key against the options table and holds its value in a nullable local until the object closes.
 * Only then does it build the request. toJson writes both keys in a fixed order through the one
 * shared int adapter.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RateFaqRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RateFaqRequest>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("answer_id", "vote")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "answerId")

  override fun toString(): String = "GeneratedJsonAdapter(RateFaqRequest)"

  override fun fromJson(reader: JsonReader): RateFaqRequest {
    reader.beginObject()
    var answerId: Int? = null
    var vote: Int? = null

    while (reader.hasNext()) {
      // selectName returns the option index, or -1 for an unknown key, which is then skipped along
      // with its value. A repeated key overwrites the earlier value. Example:
      // {"vote":1,"x":0,"answer_id":7} yields answerId 7 and vote 1.
      when (reader.selectName(options)) {
        0 -> answerId = intAdapter.fromJson(reader)
            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("answerId", "answer_id", reader)
        1 -> vote = intAdapter.fromJson(reader)
            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("vote", "vote", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input leaves its local null, so construction throws here rather than
    // defaulting to zero.
    return RateFaqRequest(
        answerId = answerId ?: throw com.squareup.moshi.internal.Util.missingProperty("answerId", "answer_id", reader),
        vote = vote ?: throw com.squareup.moshi.internal.Util.missingProperty("vote", "vote", reader)
    )
  }

  /**
   * Throws on a null request; callers needing null output must use nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: RateFaqRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("answer_id")
    intAdapter.toJson(writer, value_.answerId)
    writer.name("vote")
    intAdapter.toJson(writer, value_.vote)
    writer.endObject()
  }
}
