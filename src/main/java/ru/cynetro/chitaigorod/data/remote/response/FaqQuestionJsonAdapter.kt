/*
 * Converts FaqQuestion to and from a JSON object with the keys answer_id, category_id, question
 * and answer, using one Int adapter and one String adapter taken from the supplied Moshi. Reading
 * requires all four keys with non-null values, and writing always emits all four in that fixed
 * order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class FaqQuestionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FaqQuestion>() {
  /**
   * The key order fixes the indices matched in fromJson: 0 is answer_id, 1 is category_id, 2 is
   * question and 3 is answer.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("answer_id", "category_id",
      "question", "answer")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "answerId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "question")

  /**
   * Capacity 33 is the exact length of the result: 21 characters of prefix, 11 for the class name
   * and one parenthesis.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("FaqQuestion").append(')') }

  public override fun fromJson(reader: JsonReader): FaqQuestion {
    // These nullable locals record whether each key was seen, and a repeated key simply overwrites
    // the earlier value.
    var answerId: Int? = null
    var categoryId: Int? = null
    var question: String? = null
    var answer: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once with unexpectedNull rather than being treated as
        // missing.
        0 -> answerId = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("answerId",
            "answer_id", reader)
        1 -> categoryId = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("categoryId",
            "category_id", reader)
        2 -> question = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("question",
            "question", reader)
        3 -> answer = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("answer",
            "answer", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that was never seen fails here with missingProperty, after the whole object has been
    // consumed.
    return FaqQuestion(
        answerId = answerId ?: throw JsonErrors.missingProperty("answerId", "answer_id", reader),
        categoryId = categoryId ?: throw JsonErrors.missingProperty("categoryId", "category_id", reader),
        question = question ?: throw JsonErrors.missingProperty("question", "question", reader),
        answer = answer ?: throw JsonErrors.missingProperty("answer", "answer", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FaqQuestion?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("answer_id")
    intAdapter.toJson(writer, value_.answerId)
    writer.name("category_id")
    intAdapter.toJson(writer, value_.categoryId)
    writer.name("question")
    stringAdapter.toJson(writer, value_.question)
    writer.name("answer")
    stringAdapter.toJson(writer, value_.answer)
    writer.endObject()
  }
}
