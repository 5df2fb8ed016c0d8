/*
 * Reads and writes CreateReserveResponse JSON using one shared Int adapter and a two-key options
 * list. fromJson accepts the keys in any order and skips unknown ones. It throws if either key is
 * null or absent. toJson writes both keys and rejects a null response.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateReserveResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateReserveResponse>() {

    /**
     * Index 0 is id and 1 is total_amount, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "total_amount")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "id")

    /**
     * A capacity of 43 is the exact text length: 21 characters of prefix, 21 of class name and 1
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CreateReserveResponse").append(')')
    }

    @Suppress("DEPRECATION", "ACCIDENTAL_OVERRIDE")
    override fun fromJson(reader: JsonReader): CreateReserveResponse {
        var id: Int? = null
        var totalAmount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"total_amount":500,"id":7,"extra":true} sets totalAmount, then id,
            // then skips extra, giving id 7 and totalAmount 500.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                1 -> totalAmount = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("totalAmount", "total_amount", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent id is reported before an absent total_amount.
        return CreateReserveResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                totalAmount = totalAmount ?: throw Util.missingProperty("totalAmount", "total_amount",
                        reader)
        )
    }

    @Suppress("DEPRECATION", "ACCIDENTAL_OVERRIDE")
    override fun toJson(writer: JsonWriter, value_: CreateReserveResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("total_amount")
        intAdapter.toJson(writer, value_.totalAmount)
        writer.endObject()
    }
}
