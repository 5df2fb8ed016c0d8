/*
 * Reads and writes ReserveFilter as a JSON object with the string keys name and sort, using one
 * String adapter for both. fromJson collects values by option index, skips unknown keys, and
 * checks for missing keys only after the object closes. toJson writes name and then sort.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReserveFilterJsonAdapter(moshi: Moshi) : JsonAdapter<ReserveFilter>() {

    /**
     * selectName gives index 0 for name and 1 for sort, following this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "sort")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "name")

    /**
     * 35 is the exact length: 21 for "GeneratedJsonAdapter(", 13 for "ReserveFilter" and 1 for
     * ")".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ReserveFilter").append(')')
    }

    override fun fromJson(reader: JsonReader): ReserveFilter {
        reader.beginObject()
        var name: String? = null
        var sort: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }

                1 -> {
                    // A repeated sort key overwrites the earlier value, and a JSON null throws.
                    sort = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key left null after the loop was absent, so a missing property error is thrown.
        return ReserveFilter(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            sort = sort ?: throw Util.missingProperty("sort", "sort", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ReserveFilter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("sort")
        stringAdapter.toJson(writer, value.sort)
        writer.endObject()
    }
}
