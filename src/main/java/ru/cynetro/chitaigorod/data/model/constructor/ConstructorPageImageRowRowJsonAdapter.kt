/*
 * Converts ConstructorPageImageRowRow to and from a JSON object with the keys fileId and link.
 * fromJson reads the object in one pass: it matches each key against the options table and hands
 * the value to the delegate adapter taken from the Moshi instance at construction. toJson writes
 * both keys in a fixed order through the same delegates. Keys that are missing leave their field
 * null.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConstructorPageImageRowRowJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConstructorPageImageRowRow>() {

    /**
     * The position of each name is the index selectName returns, so 0 means fileId and 1 means
     * link; reordering these strings without changing the when branches would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fileId", "link")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "fileId")

    private val nullableConstructorPageItemLinkAdapter: JsonAdapter<ConstructorPageItemLink?> =
        moshi.adapter(ConstructorPageItemLink::class.java, emptySet(), "link")

    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("ConstructorPageImageRowRow").append(')')
        }

    override fun fromJson(reader: JsonReader): ConstructorPageImageRowRow {
        var fileId: String? = null
        var link: ConstructorPageItemLink? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra server fields
                    // do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> fileId = nullableStringAdapter.fromJson(reader)
                1 -> link = nullableConstructorPageItemLinkAdapter.fromJson(reader)
                else -> {}
            }
        }
        reader.endObject()
        return ConstructorPageImageRowRow(fileId = fileId, link = link)
    }

    override fun toJson(writer: JsonWriter, value_: ConstructorPageImageRowRow?) {
        // A null top-level value is rejected here; a nullSafe() wrapper would handle it before
        // this point.
        if (value_ == null) {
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
