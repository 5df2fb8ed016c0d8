/*
 * Reads and writes ConstructorPageSliderImageRow JSON, handing fileId to a nullable string adapter
 * and link to a nested link adapter from the shared Moshi instance. fromJson accepts the two keys
 * in any order, leaves absent ones null and builds the row once the object closes. toJson always
 * writes both keys.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConstructorPageSliderImageRowJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConstructorPageSliderImageRow>() {
    /**
     * A name's position in this list is the index selectName returns: fileId is 0 and link is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fileId", "link")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "fileId")

    private val nullableConstructorPageItemLinkAdapter: JsonAdapter<ConstructorPageItemLink?> =
            moshi.adapter<ConstructorPageItemLink?>(ConstructorPageItemLink::class.java,
            emptySet(), "link")

    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("ConstructorPageSliderImageRow").append(')') }

    override fun fromJson(reader: JsonReader): ConstructorPageSliderImageRow {
        var fileId0: String? = null
        var link0: ConstructorPageItemLink? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fileId0 = nullableStringAdapter.fromJson(reader)
                1 -> link0 = nullableConstructorPageItemLinkAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognized keys and their whole values are skipped, so extra fields never
                    // make a row fail.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConstructorPageSliderImageRow(
                fileId = fileId0,
                link = link0
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConstructorPageSliderImageRow?) {
        if (value_ == null) {
            // A null row throws instead of being written as null; wrap the adapter with nullSafe()
            // for optional rows.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fileId")
        nullableStringAdapter.toJson(writer, value_.fileId)
        writer.name("link")
        nullableConstructorPageItemLinkAdapter.toJson(writer, value_.link)
        writer.endObject()
    }
}
