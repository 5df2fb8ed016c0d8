/*
 * Converts BookmarksShortResult to and from a JSON object with the required keys "amount" and
 * "items". fromJson dispatches each key by its options index to an int adapter or a list-of-int
 * adapter and skips unknown keys. After endObject it throws missingProperty for any key never
 * seen. An explicit JSON null throws unexpectedNull at the point of reading. toJson writes
 * "amount" and then "items", and refuses a null value.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "REDUNDANT_NULLABLE")
class BookmarksShortResultJsonAdapter(moshi: Moshi) :
        JsonAdapter<BookmarksShortResult>() {

    private val options: JsonReader.Options = JsonReader.Options.of("amount",
            "items")

    /**
     * The primitive int class is used because amount is required and must not be null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "amount")

    /**
     * The element type is the boxed Integer, as a generic List argument must be an object type.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Int::class.javaObjectType), emptySet(), "items")

    /**
     * Capacity 42 is 21 for the prefix, 20 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("BookmarksShortResult").append(')')
        }

    override fun fromJson(reader: JsonReader): BookmarksShortResult {
        var amount: Int? = null
        var items: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                            "amount", reader)
                }
                1 -> {
                    // The adapter call consumes the whole JSON array, so the loop resumes at the
                    // next key.
                    items = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
                            "items", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is fully consumed before the required-field checks, so the reader is past
        // this object if a checked field then throws.
        reader.endObject()
        return BookmarksShortResult(
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                items = items ?: throw Util.missingProperty("items", "items", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: BookmarksShortResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        intAdapter.toJson(writer, value_.amount)
        writer.name("items")
        listOfIntAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
