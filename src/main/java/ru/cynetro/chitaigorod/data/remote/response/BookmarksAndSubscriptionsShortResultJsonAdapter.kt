/*
 * Converts BookmarksAndSubscriptionsShortResult to and from a JSON object with the keys "amount"
 * and "items", using Moshi's streaming reader and writer. fromJson walks the object once. It sends
 * each key, by its index in options, to the int adapter or the list-of-int adapter, both built
 * from the Moshi instance passed in. It builds the result only after endObject. Both properties
 * are required: a JSON null raises unexpectedNull and an absent key raises missingProperty. toJson
 * writes the same two keys in a fixed order and rejects a null value.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "REDUNDANT_NULLABLE")
class BookmarksAndSubscriptionsShortResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookmarksAndSubscriptionsShortResult>() {
    /**
     * selectName returns these indices, so reordering the names would change which branch of
     * fromJson handles each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount",
            "items")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "amount")

    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Int::class.javaObjectType), emptySet(), "items")

    /**
     * Capacity 58 is the exact result length: 21 for the prefix, 36 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(58) {
            append("GeneratedJsonAdapter(").append("BookmarksAndSubscriptionsShortResult")
                    .append(')')
        }

    override fun fromJson(reader: JsonReader): BookmarksAndSubscriptionsShortResult {
        var amount: Int? = null
        var items: List<Int>? = null
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                            "amount", reader)
                }
                1 -> {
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
        reader.endObject()
        return BookmarksAndSubscriptionsShortResult(
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                items = items ?: throw Util.missingProperty("items", "items", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: BookmarksAndSubscriptionsShortResult?) {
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
