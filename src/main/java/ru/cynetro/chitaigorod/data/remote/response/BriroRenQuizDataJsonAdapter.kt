/*
 * Reads and writes BriroRenQuizData as a JSON object with eight keys, handing each value to an
 * adapter that the Moshi instance supplies once, when this adapter is built. fromJson gathers
 * fields into nullable locals in any key order and builds the object only after endObject. A
 * required key that never appeared is therefore reported only once the whole object has been
 * consumed. The answers and user_answers lists go through list adapters for BriroRenQuizAnswers
 * and BriroRenAnswerItemWithValue, so how their elements parse depends on the adapters Moshi
 * supplies for those types.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.cynetro.chitaigorod.data.remote.requestparam.BriroRenAnswerItemWithValue

class BriroRenQuizDataJsonAdapter(moshi: Moshi) : JsonAdapter<BriroRenQuizData>() {
    /**
     * Indices 0 to 7 follow this order and match the when branches in fromJson. Reordering one
     * without the other would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("answers", "current", "question_id", "required", "text", "type",
            "total", "user_answers")
    private val listOfBriroRenQuizAnswersAdapter: JsonAdapter<List<BriroRenQuizAnswers>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BriroRenQuizAnswers::class.java),
            emptySet(), "answers")
    /**
     * current and total share this adapter, and both are non-null Kotlin Ints.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "current")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "questionId")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "required")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "text")
    /**
     * Uses the boxed Integer type, so a JSON null for type reads as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "type")
    private val listOfBriroRenAnswerItemWithValueAdapter:
            JsonAdapter<List<BriroRenAnswerItemWithValue>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                BriroRenAnswerItemWithValue::class.java), emptySet(), "userAnswers")
    /**
     * 39 is the length of "GeneratedJsonAdapter(BriroRenQuizData)": 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BriroRenQuizData").append(')')
    }

    override fun fromJson(reader: JsonReader): BriroRenQuizData {
        reader.beginObject()
        var answers: List<BriroRenQuizAnswers>? = null
        var current: Int? = null
        var questionId: String? = null
        var required: Boolean? = null
        var text: String? = null
        var type: Int? = null
        var total: Int? = null
        var userAnswers: List<BriroRenAnswerItemWithValue>? = null
        // The loop ends at the object's closing brace, and each pass consumes one name and its
        // value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here is rejected with a JsonDataException rather than stored,
                // because answers is non-null in the model.
                0 -> answers =
                    listOfBriroRenQuizAnswersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answers",
                            "answers", reader)
                1 -> current =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("current",
                            "current", reader)
                // The error names both the Kotlin property questionId and the JSON key
                // question_id, which differ here.
                2 -> questionId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionId",
                            "question_id", reader)
                3 -> required =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("required",
                            "required", reader)
                // For text and type, a null and a missing key both leave the local null, and
                // nothing afterwards tells the two cases apart.
                4 -> text = nullableStringAdapter.fromJson(reader)
                5 -> type = nullableIntAdapter.fromJson(reader)
                6 -> total =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
                            reader)
                7 -> userAnswers =
                    listOfBriroRenAnswerItemWithValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userAnswers",
                            "user_answers", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The reader must leave this object before the required fields are checked, so endObject
        // comes right after the loop.
        reader.endObject()
        // Worked case: an object with every key except total passes the loop, then fails here at
        // total with a missing-property JsonDataException. text and type default to null without
        // error.
        return BriroRenQuizData(
                answers = answers ?: throw Util.missingProperty("answers", "answers", reader),
                current = current ?: throw Util.missingProperty("current", "current", reader),
                questionId = questionId ?: throw Util.missingProperty("questionId", "question_id",
                        reader),
                required = required ?: throw Util.missingProperty("required", "required", reader),
                text = text,
                type = type,
                total = total ?: throw Util.missingProperty("total", "total", reader),
                userAnswers = userAnswers ?: throw Util.missingProperty("userAnswers",
                        "user_answers", reader))
    }

    override fun toJson(writer: JsonWriter, value_: BriroRenQuizData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this fixed order, and each nullable field still gets its name.
        // Whether a null text or type actually appears in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("answers")
        listOfBriroRenQuizAnswersAdapter.toJson(writer, value_.answers)
        writer.name("current")
        intAdapter.toJson(writer, value_.current)
        writer.name("question_id")
        stringAdapter.toJson(writer, value_.questionId)
        writer.name("required")
        booleanAdapter.toJson(writer, value_.required)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value_.type)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("user_answers")
        listOfBriroRenAnswerItemWithValueAdapter.toJson(writer, value_.userAnswers)
        writer.endObject()
    }
}
