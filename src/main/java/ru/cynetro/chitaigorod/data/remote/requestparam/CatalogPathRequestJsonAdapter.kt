/*
 * Reads and writes CatalogPathRequest as a one-key JSON object in which url must be present and
 * non-null. Unknown keys are skipped when reading.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CatalogPathRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CatalogPathRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url"
    )

    override fun toString(): String = "GeneratedJsonAdapter(CatalogPathRequest)"

    /**
     * There are two failure paths: {"url":null} throws through unexpectedNull as soon as the value
     * is read, while {} passes through the loop and then fails at construction through
     * missingProperty.
     */
    override fun fromJson(reader: JsonReader): CatalogPathRequest {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "url", "url", reader
                    )
                }
                -1 -> {
                    // selectName does not consume unknown names, so the name and its value are
                    // skipped together.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CatalogPathRequest(
            url = url ?: throw Util.missingProperty(
                "url", "url", reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CatalogPathRequest?
    ) {
        // Writing a null request throws here; calling nullSafe() on this adapter gives a wrapper
        // that writes JSON null instead.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
