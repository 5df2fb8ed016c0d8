/*
 * Converts BriroRenQuizAnswers to and from a JSON object with the keys id, type and text, reading
 * keys in any order and skipping unknown ones. The sub-adapters come from the Moshi instance once,
 * when this adapter is built, and fromJson and toJson share them. id is required and non-null,
 * while type and text may be absent or null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BriroRenQuizAnswersJsonAdapter(moshi: Moshi) : JsonAdapter<BriroRenQuizAnswers>() {
    /**
     * The key order here sets the indices that selectName returns, so it must stay in step with
     * the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "text")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * 42 is exactly the length of "GeneratedJsonAdapter(BriroRenQuizAnswers)": 21 + 20 + 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("BriroRenQuizAnswers").append(')')
    }

    override fun fromJson(reader: JsonReader): BriroRenQuizAnswers {
        reader.beginObject()
        var id: Int? = null
        var type: String? = null
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value. Example: {"id":5,"extra":1} yields
                // index 0 and then -1, so extra is skipped and the result is id 5 with a null type
                // and text.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                2 -> text = nullableStringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BriroRenQuizAnswers(
                id = id ?: throw Util.missingProperty("id", "id", reader)
        ,
                type = type, text = text)
    }

    override fun toJson(writer: JsonWriter, value_: BriroRenQuizAnswers?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
