/*
 * Maps CatalogSortRequest to a JSON object with the single key "root_section_id", which must hold
 * an integer value; other keys are ignored on read.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CatalogSortRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CatalogSortRequest>() {

    private val options = JsonReader.Options.of("root_section_id")

    /**
     * Integer.TYPE is the primitive int class, so this adapter handles non-null ints. The nullable
     * local in fromJson only tracks whether the key was seen.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Integer.TYPE,
        emptySet(),
        "rootSectionCode"
    )

    override fun toString() = "GeneratedJsonAdapter(CatalogSortRequest)"

    override fun fromJson(reader: JsonReader): CatalogSortRequest {
        var rootSectionCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null value fails here, as in {"root_section_id":null}; the error
                // names both the property and its JSON key.
                0 -> rootSectionCode = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rootSectionCode", "root_section_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key reaches this point with the local still null and throws missingProperty,
        // so {} never yields a request.
        return CatalogSortRequest(
            rootSectionCode = rootSectionCode
                ?: throw Util.missingProperty("rootSectionCode", "root_section_id", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CatalogSortRequest?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("root_section_id")
        intAdapter.toJson(writer, value_.rootSectionCode)
        writer.endObject()
    }
}
