/*
 * Converts BriroRenAnswerItemWithValue to and from a JSON object with the keys "id" and "value",
 * each handled by a nullable adapter from Moshi. fromJson fills whichever keys it finds, in any
 * order, and builds the object after the closing brace, so absent or null keys simply become null.
 * toJson writes both keys in the fixed order id, then value.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BriroRenAnswerItemWithValueJsonAdapter(moshi: Moshi) : JsonAdapter<BriroRenAnswerItemWithValue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "value")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "value")

    public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("BriroRenAnswerItemWithValue").append(')') }

    public override fun fromJson(reader: JsonReader): BriroRenAnswerItemWithValue {
        var id: Int? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Option indexes follow the order given to Options.of: 0 is "id", 1 is "value", and -1
            // is any other name.
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BriroRenAnswerItemWithValue(
                id = id,
                value = value
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BriroRenAnswerItemWithValue?) {
        if (value_ == null) {
            // toJson rejects a null object itself; only its fields may be null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
