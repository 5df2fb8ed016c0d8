/*
 * Reads and writes a min/max pair of integers. Unlike the other adapters here, both fields are
 * required. fromJson keeps them in nullable locals only to detect absence, then throws if either
 * one is missing or null, so a default of 0 is never filled in.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "DEPRECATION")
class ConstructorPageShowcaseOfProductSetFilters_ProductFilterRangeValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConstructorPageShowcaseOfProductSetFilters.ProductFilterRangeValue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("min", "max")
    /**
     * One int adapter serves both keys; the "min" passed here only names the property in Moshi's
     * error text.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "min")

    /**
     * 88 is the exact length: 21 for the prefix, 66 for the nested class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(88) {
        append("GeneratedJsonAdapter(").append("ConstructorPageShowcaseOfProductSetFilters.ProductFilterRangeValue")
        append(')')
    }

    override fun fromJson(reader: JsonReader):
            ConstructorPageShowcaseOfProductSetFilters.ProductFilterRangeValue {
        var min: Int? = null
        var max: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for min or max ends in an exception instead of producing an Int.
                0 -> min = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min", reader)
                1 -> max = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys are checked only after the whole object has been read, so their order in the
        // input does not matter.
        return ConstructorPageShowcaseOfProductSetFilters.ProductFilterRangeValue(
        min = min ?: throw Util.missingProperty("min", "min", reader),
        max = max ?: throw Util.missingProperty("max", "max", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
        value_: ConstructorPageShowcaseOfProductSetFilters.ProductFilterRangeValue?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("min")
        intAdapter.toJson(writer, value_.min)
        writer.name("max")
        intAdapter.toJson(writer, value_.max)
        writer.endObject()
    }
}
