/*
 * Converts ConstructorPageItemLink to and from a JSON object with the keys linkType, page and
 * link. linkType goes through an enum adapter from Moshi, so its JSON value must match one of the
 * ConstructorPageItemLinkType constants' JSON names. The page and link strings share one String
 * adapter. fromJson fills local variables while it scans the object and builds the model only
 * after endObject.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConstructorPageItemLinkJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConstructorPageItemLink>() {

    /**
     * These three names map to indices 0, 1 and 2, which the when branches use for linkType, page
     * and link.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("linkType", "page", "link")

    private val nullableConstructorPageItemLinkTypeAdapter: JsonAdapter<ConstructorPageItemLinkType?> =
        moshi.adapter(ConstructorPageItemLinkType::class.java, emptySet(), "linkType")

    /**
     * This single String adapter both reads and writes the page and link fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "page")

    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("ConstructorPageItemLink").append(')')
        }

    override fun fromJson(reader: JsonReader): ConstructorPageItemLink {
        var linkType: ConstructorPageItemLinkType? = null
        var page: String? = null
        var link: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key outside the three known names is skipped with its value and does not
                    // change any field.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON string that matches no constant name is not turned into null; the enum
                // adapter decides the outcome.
                0 -> linkType = nullableConstructorPageItemLinkTypeAdapter.fromJson(reader)
                1 -> page = nullableStringAdapter.fromJson(reader)
                2 -> link = nullableStringAdapter.fromJson(reader)
                else -> {}
            }
        }
        reader.endObject()
        return ConstructorPageItemLink(linkType = linkType, page = page, link = link)
    }

    override fun toJson(writer: JsonWriter, value_: ConstructorPageItemLink?) {
        // Writing a null top-level value throws; callers needing that should use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("linkType")
        nullableConstructorPageItemLinkTypeAdapter.toJson(writer, value_.linkType)
        writer.name("page")
        nullableStringAdapter.toJson(writer, value_.page)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }
}
