/*
 * Converts BriroRenAnswerItemId to and from a JSON object whose only recognised key is "id".
 * Because the id is nullable, fromJson never fails for a missing or null id: both cases leave it
 * null, and unknown keys are skipped. toJson always writes the "id" key, even when it is null.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BriroRenAnswerItemIdJsonAdapter(moshi: Moshi) : JsonAdapter<BriroRenAnswerItemId>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("BriroRenAnswerItemId").append(')') }

    public override fun fromJson(reader: JsonReader): BriroRenAnswerItemId {
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null and an absent key both end up as a null id, so the two cannot
                // be told apart afterwards; a repeated key keeps the last value.
                0 -> id = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BriroRenAnswerItemId(
                id = id
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BriroRenAnswerItemId?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
