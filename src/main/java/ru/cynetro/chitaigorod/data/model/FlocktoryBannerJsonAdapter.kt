/*
 * Converts FlocktoryBanner to and from a JSON object with the keys deep_link and image, sharing
 * one nullable String adapter for both fields. Reading matches each key against a prebuilt option
 * table and skips unknown keys. Writing emits both keys every time, nulls included.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FlocktoryBannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FlocktoryBanner>() {
    /**
     * The index order here drives the when in fromJson: 0 is deep_link and 1 is image.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deep_link", "image")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "deepLink")

    override fun fromJson(reader: JsonReader): FlocktoryBanner {
        reader.beginObject()
        // Keys that are absent stay null, so an empty object {} yields a banner with both fields
        // null.
        var deepLink: String? = null
        var image: String? = null

        while (reader.hasNext()) {
            // selectName returns -1 for an unlisted key, so {"x":1,"image":"a"} gives deepLink
            // null and image "a".
            when (reader.selectName(options)) {
                0 -> deepLink = nullableStringAdapter.fromJson(reader)
                1 -> image = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return FlocktoryBanner(
            deepLink = deepLink,
            image = image
        )
    }

    override fun toJson(writer: JsonWriter, value_: FlocktoryBanner?) {
        if (value_ == null) {
            // A null banner is rejected; wrapping the adapter with nullSafe() writes JSON null
            // instead.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("deep_link")
        nullableStringAdapter.toJson(writer, value_.deepLink)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("FlocktoryBanner").append(')')
    }
}
