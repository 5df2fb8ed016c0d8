/*
 * Reads and writes HtmlForQuasaViaResult, which has a single optional "data" key handled by
 * Moshi's adapter for Data. Nothing here is required, so fromJson gives null data when the key is
 * absent or JSON null. It never throws a missing-property error.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HtmlForQuasaViaResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HtmlForQuasaViaResult>() {

    /**
     * Only "data" is recognized: selectName returns 0 for it and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableDataAdapter: JsonAdapter<HtmlForQuasaViaResult.Data?> =
        moshi.adapter(
            HtmlForQuasaViaResult.Data::class.java,
            emptySet(),
            "data"
        )

    override fun fromJson(reader: JsonReader): HtmlForQuasaViaResult {
        reader.beginObject()
        var data: HtmlForQuasaViaResult.Data? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "data" appears more than once, the last value is kept.
                0 -> data = nullableDataAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognized keys are skipped with their values, whether those values are
                    // objects or plain values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HtmlForQuasaViaResult(
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value: HtmlForQuasaViaResult?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(${"HtmlForQuasaViaResult"})"
}
