/*
 * Converts ConstructorPageItemHeader to and from a JSON object with the keys text and link.
 * fromJson reads the keys in any order, keeping the last value for a repeated key. toJson always
 * writes both keys, text first. Nested link objects go through a ConstructorPageItemLink adapter
 * that Moshi resolves once, when this adapter is built.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConstructorPageItemHeaderJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConstructorPageItemHeader>() {

    /**
     * Index 0 is text and index 1 is link, and the when branches in fromJson follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "link")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

    private val nullableConstructorPageItemLinkAdapter: JsonAdapter<ConstructorPageItemLink?> =
        moshi.adapter(ConstructorPageItemLink::class.java, emptySet(), "link")

    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(").append("ConstructorPageItemHeader").append(')')
        }

    override fun fromJson(reader: JsonReader): ConstructorPageItemHeader {
        var text: String? = null
        var link: ConstructorPageItemLink? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> text = nullableStringAdapter.fromJson(reader)
                1 -> link = nullableConstructorPageItemLinkAdapter.fromJson(reader)
                else -> {}
            }
        }
        reader.endObject()
        // Fields whose keys never appeared are still null here.
        return ConstructorPageItemHeader(text = text, link = link)
    }

    override fun toJson(writer: JsonWriter, value_: ConstructorPageItemHeader?) {
        // A null top-level value is refused; callers must wrap this adapter with nullSafe() to
        // write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("link")
        nullableConstructorPageItemLinkAdapter.toJson(writer, value_.link)
        writer.endObject()
    }
}
