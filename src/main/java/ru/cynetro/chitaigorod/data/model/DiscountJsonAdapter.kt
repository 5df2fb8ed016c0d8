/*
 * Reads and writes Discount as a JSON object with the keys percent, limit and left_spend. Each
 * value goes to boxed Float and Int adapters from the given Moshi, so JSON nulls pass through. No
 * key is required: fromJson fills absent keys with null and ignores unknown ones, and toJson emits
 * all three.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DiscountJsonAdapter(moshi: Moshi) : JsonAdapter<Discount>() {
    /**
     * Indices 0 to 2 here match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("percent",
        "limit", "left_spend")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
            emptySet(), "percent")

    /**
     * Serves both limit and left_spend.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "limit")

    /**
     * Capacity 30 equals the length of the resulting text: 21 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Discount").append(')')
    }

    override fun fromJson(reader: JsonReader): Discount {
        var percent: Float? = null
        var limit: Int? = null
        var leftSpend: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the last value read wins.
            when (reader.selectName(options)) {
                0 -> percent = nullableFloatAdapter.fromJson(reader)
                1 -> limit = nullableIntAdapter.fromJson(reader)
                2 -> leftSpend = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Discount(
                percent = percent,
                limit = limit,
                leftSpend = leftSpend
        )
    }

    /**
     * A null value_ throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Discount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("percent")
        nullableFloatAdapter.toJson(writer, value_.percent)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.name("left_spend")
        nullableIntAdapter.toJson(writer, value_.leftSpend)
        writer.endObject()
    }
}
