/*
 * Reads and writes the seven optional attributes of a product collection as one JSON object. Two
 * child adapters from Moshi do all the value work: one nullable string adapter shared by the six
 * text fields, and one nullable boolean adapter for isFocus. fromJson fills locals as keys arrive
 * in any order and builds the object once the object closes. toJson writes all seven keys in a
 * fixed order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LibraProductCollectionsResult_LibraProductCollectionAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LibraProductCollectionsResult.LibraProductCollectionAttributes>() {
    /**
     * Positions 0 to 6 must match the when branches in fromJson; reordering either one breaks the
     * mapping.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("description", "image", "isFocus", "marketTitle", "preview", "slug",
            "title")

    /**
     * One instance serves all six string fields, even though it is looked up under "description".
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "description")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null comes back as null instead of
     * failing as a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isFocus")

    /**
     * The capacity of 84 is 21 + 62 + 1, the exact length of the resulting text.
     */
    override fun toString(): String = buildString(84) {
        append("GeneratedJsonAdapter(").append("LibraProductCollectionsResult.LibraProductCollectionAttributes").append(')')
    }

    override fun fromJson(reader: JsonReader): LibraProductCollectionsResult.LibraProductCollectionAttributes {
        var description: String? = null
        var image: String? = null
        var isFocus: Boolean? = null
        var marketTitle: String? = null
        var preview: String? = null
        var slug: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No field is checked for null: a key sent as null and a key never sent both leave
                // the field null, and a repeated key keeps its last value.
                0 -> description = nullableStringAdapter.fromJson(reader)
                1 -> image = nullableStringAdapter.fromJson(reader)
                2 -> isFocus = nullableBooleanAdapter.fromJson(reader)
                3 -> marketTitle = nullableStringAdapter.fromJson(reader)
                4 -> preview = nullableStringAdapter.fromJson(reader)
                5 -> slug = nullableStringAdapter.fromJson(reader)
                6 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped name first, because selectName does not consume a
                    // name it cannot match.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LibraProductCollectionsResult.LibraProductCollectionAttributes(
            description = description,
            image = image,
            isFocus = isFocus,
            marketTitle = marketTitle,
            preview = preview,
            slug = slug,
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value: LibraProductCollectionsResult.LibraProductCollectionAttributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key name is written, and its value, null included, goes to the matching nullable
        // adapter.
        writer.beginObject()
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("isFocus")
        nullableBooleanAdapter.toJson(writer, value.isFocus)
        writer.name("marketTitle")
        nullableStringAdapter.toJson(writer, value.marketTitle)
        writer.name("preview")
        nullableStringAdapter.toJson(writer, value.preview)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value.slug)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
