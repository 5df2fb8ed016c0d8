/*
 * Reads and writes a Shortcut as a JSON object with the keys "background", "title", "image" and
 * "deep_link". Only the last key differs from its property name, deepLink. fromJson starts all
 * four locals at null, fills those present, skips unknown keys and builds the Shortcut with named
 * arguments. toJson writes the four keys in the same order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShortcutJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Shortcut>() {
    /**
     * The indexes 0 to 3 of these keys drive the when branches in fromJson, so their order must
     * stay in step with those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("background", "title", "image", "deep_link")

    /**
     * One String adapter serves all four keys. "background" is simply the first field's name
     * passed to Moshi; it does not limit where the adapter is used.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "background")

    override fun toString(): String = "GeneratedJsonAdapter(Shortcut)"

    override fun fromJson(reader: JsonReader): Shortcut {
        var background: String? = null
        var title: String? = null
        var image: String? = null
        var deepLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> background = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> image = nullableStringAdapter.fromJson(reader)
                3 -> deepLink = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and the value are consumed, so unknown entries such as
                    // "color": "#fff" leave the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Shortcut(
            background = background,
            title = title,
            image = image,
            deepLink = deepLink
        )
    }

    /**
     * A null Shortcut is rejected at once; callers writing optional values go through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Shortcut?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("background")
        nullableStringAdapter.toJson(writer, value_.background)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("deep_link")
        nullableStringAdapter.toJson(writer, value_.deepLink)
        writer.endObject()
    }
}
