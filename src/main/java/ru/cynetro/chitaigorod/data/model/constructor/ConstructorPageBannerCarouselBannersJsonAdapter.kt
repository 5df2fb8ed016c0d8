/*
 * Maps a single carousel banner between a five-key JSON object and
 * ConstructorPageBannerCarouselBanners. Four keys are strings that are read and written through
 * one shared String adapter, and "link" goes through the adapter Moshi provides for
 * ConstructorPageItemLink. The adapters are fetched once at construction. fromJson fills locals
 * while scanning keys and builds the data class after endObject, and toJson writes the keys in the
 * order of the option table.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConstructorPageBannerCarouselBannersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConstructorPageBannerCarouselBanners>() {

    /**
     * Positions 0 to 4 here are the branch numbers in fromJson, so adding or reordering a key
     * means updating both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageDesktop", "imageAdaptive",
            "visibleFrom", "visibleTo", "link")

    /**
     * Fetched with the first field's name but reused for all four string fields, since they share
     * the type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageDesktop")

    private val nullableConstructorPageItemLinkAdapter: JsonAdapter<ConstructorPageItemLink?> =
        moshi.adapter(ConstructorPageItemLink::class.java, emptySet(), "link")

    override fun toString(): String =
        buildString(58) {
            append("GeneratedJsonAdapter(").append("ConstructorPageBannerCarouselBanners")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ConstructorPageBannerCarouselBanners {
        reader.beginObject()
        var imageDesktop: String? = null
        var imageAdaptive: String? = null
        var visibleFrom: String? = null
        var visibleTo: String? = null
        var link: ConstructorPageItemLink? = null
        while (reader.hasNext()) {
            // Keys may arrive in any order. A key outside the table returns -1, and both its name
            // and its value are consumed so the reader stays aligned on the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> imageDesktop = nullableStringAdapter.fromJson(reader)
                1 -> imageAdaptive = nullableStringAdapter.fromJson(reader)
                2 -> visibleFrom = nullableStringAdapter.fromJson(reader)
                3 -> visibleTo = nullableStringAdapter.fromJson(reader)
                4 -> link = nullableConstructorPageItemLinkAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Any of the five keys missing from the input yields null for that property. visibleFrom
        // and visibleTo pass through as text without parsing.
        return ConstructorPageBannerCarouselBanners(
            imageDesktop = imageDesktop,
            imageAdaptive = imageAdaptive,
            visibleFrom = visibleFrom,
            visibleTo = visibleTo,
            link = link
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConstructorPageBannerCarouselBanners?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageDesktop")
        nullableStringAdapter.toJson(writer, value_.imageDesktop)
        writer.name("imageAdaptive")
        nullableStringAdapter.toJson(writer, value_.imageAdaptive)
        writer.name("visibleFrom")
        nullableStringAdapter.toJson(writer, value_.visibleFrom)
        writer.name("visibleTo")
        nullableStringAdapter.toJson(writer, value_.visibleTo)
        writer.name("link")
        nullableConstructorPageItemLinkAdapter.toJson(writer, value_.link)
        writer.endObject()
    }
}
