/*
 * Serialises BriroRenUserQuizData to and from a JSON object with the keys "user_quiz_id" and
 * "next", the first filling the quizId property. Both values are optional: an absent key or a JSON
 * null leaves the matching field null, so fromJson never throws over missing data. Unknown keys
 * are skipped. One nullable Int adapter is shared by both fields.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "REDUNDANT_NULLABLE")
class BriroRenUserQuizDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<BriroRenUserQuizData>() {
    /**
     * Index 0 ("user_quiz_id") feeds quizId and index 1 ("next") feeds next in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "user_quiz_id",
            "next")

    /**
     * The boxed Integer type lets this adapter read and write JSON null for both properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "quizId")

    /**
     * Capacity 43 is the exact result length: "GeneratedJsonAdapter(" (21) +
     * "BriroRenUserQuizData" (21) + ")" (1).
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("BriroRenUserQuizData").append(')')
        }

    override fun fromJson(reader: JsonReader): BriroRenUserQuizData {
        var quizId: Int? = null
        var next: Int? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    quizId = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    next = nullableIntAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BriroRenUserQuizData(
                quizId = quizId,
                next = next
                )
    }

    /**
     * The JSON keys are written in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value_: BriroRenUserQuizData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_quiz_id")
        nullableIntAdapter.toJson(writer, value_.quizId)
        writer.name("next")
        nullableIntAdapter.toJson(writer, value_.next)
        writer.endObject()
    }
}
