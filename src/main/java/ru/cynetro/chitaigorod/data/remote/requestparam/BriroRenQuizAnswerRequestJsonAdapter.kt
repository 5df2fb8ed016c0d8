/*
 * Converts BriroRenQuizAnswerRequest to and from JSON with the keys question_id, answers and
 * section_id, and skips any other key. question_id is required and non-null in both directions,
 * while answers may be null. fromJson records in a bit mask whether section_id appeared. It then
 * chooses between the plain constructor and a reflectively found default-argument constructor,
 * which it caches in constructorRef.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

/**
 * Reads and writes BriroRenQuizAnswerRequest. Because sectionId has a Kotlin default, a missing
 * key must go through the synthetic default constructor.
 */
class BriroRenQuizAnswerRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BriroRenQuizAnswerRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("question_id", "answers", "section_id")

    /**
     * Shared by question_id and section_id, both plain Int values that reject JSON null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "question")

    private val nullableListOfBriroRenAnswerItemWithValueAdapter:
            JsonAdapter<List<BriroRenAnswerItemWithValue>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BriroRenAnswerItemWithValue::class.java),
        emptySet(), "answerIds")

    @Volatile
    private var constructorRef: Constructor<BriroRenQuizAnswerRequest>? = null

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("BriroRenQuizAnswerRequest")
            append(')')
        }

    override fun fromJson(reader: JsonReader): BriroRenQuizAnswerRequest {
        // This 0 is only a placeholder: when section_id is absent, bit 2 of mask0 stays set, and
        // the synthetic constructor ignores the 0 and applies the default 1.
        var sectionId: Int? = 0
        reader.beginObject()
        var question: Int? = null
        var answerIds: List<BriroRenAnswerItemWithValue>? = null
        // Starts with all bits set; reading section_id clears bit 2, so -1 and -5 gives -5, which
        // selects the direct constructor below.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> question = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("question",
                        "question_id", reader)
                1 -> {
                    answerIds = nullableListOfBriroRenAnswerItemWithValueAdapter.fromJson(reader)
                }
                2 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("sectionId",
                            "section_id", reader)
                    mask0 = mask0 and -5
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"question_id":3,"section_id":2} leaves mask0 at -5 and builds with
        // sectionId 2; without section_id, mask0 stays -1 and sectionId becomes 1.
        if (mask0 == -5) {
            return BriroRenQuizAnswerRequest(
                    question = question ?: throw JsonUtil.missingProperty("question", "question_id",
                            reader),
                    answerIds = answerIds,
                    sectionId = sectionId as Int
            )
        }
        // The parameter types are question, answers, sectionId, the int mask and the marker; later
        // calls reuse the cached reference.
        val localConstructor = this.constructorRef
                ?: BriroRenQuizAnswerRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        return localConstructor.newInstance(
                question ?: throw JsonUtil.missingProperty("question", "question_id", reader),
                answerIds,
                sectionId,
                mask0,
                /*DefaultConstructorMarker*/null
        )
    }

    override fun toJson(writer: JsonWriter,
        value_: BriroRenQuizAnswerRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("question_id")
        intAdapter.toJson(writer, value_.question)
        writer.name("answers")
        nullableListOfBriroRenAnswerItemWithValueAdapter.toJson(writer, value_.answerIds)
        writer.name("section_id")
        // Written even when it holds the default 1, so the serialized output always carries
        // section_id.
        intAdapter.toJson(writer, value_.sectionId)
        writer.endObject()
    }
}
