/*
 * Converts WantToReadFilterRange to and from a JSON object with the integer fields "min" and "max"
 * through Moshi. fromJson accepts the fields in any order, skips unknown names, and requires both
 * values to be present and non-null. toJson writes min and then max, and it rejects a null value.
 * Both directions use one Int adapter taken from the Moshi instance.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class WantToReadFilterRangeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WantToReadFilterRange>() {
    private val options: JsonReader.Options = JsonReader.Options.of("min", "max")

    /**
     * One Int adapter serves both fields, even though it is requested with the name "min" only.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "min")

    override fun toString(): String = "GeneratedJsonAdapter(WantToReadFilterRange)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): WantToReadFilterRange {
        var min: Int? = null
        var max: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index into options: 0 for "min", 1 for "max", and -1 for any
            // other name. For example, {"max":5,"x":true,"min":1} sets max to 5, skips x and sets
            // min to 1.
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull at once, so a null value is reported
                // differently from an absent one.
                0 -> min = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("min", "min", reader)
                1 -> max = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after the whole object has been read, so {"min":1} throws
        // missingProperty for max.
        return WantToReadFilterRange(
                min = min ?: throw Util.missingProperty("min", "min", reader),
                max = max ?: throw Util.missingProperty("max", "max", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: WantToReadFilterRange?) {
        // Nulls are rejected here; callers that write nullable values must wrap the adapter with
        // nullSafe().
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
