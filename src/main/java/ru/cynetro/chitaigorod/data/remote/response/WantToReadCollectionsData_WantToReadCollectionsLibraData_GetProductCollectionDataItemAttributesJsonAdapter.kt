/*
 * Converts a collection item's attributes object between JSON and the Kotlin model with Moshi,
 * reading seven named keys and writing all seven back. fromJson matches each incoming key against
 * the options table by index, decodes the value with a nullable string or Boolean adapter, and
 * builds the model once the object closes. toJson writes the keys in that same fixed order. Every
 * field is optional: a missing key, an unknown key or a JSON null leaves the field null instead of
 * failing.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WantToReadCollectionsData_WantToReadCollectionsLibraData_GetProductCollectionDataItemAttributesJsonAdapter(
    moshi: Moshi) : JsonAdapter<WantToReadCollectionsData.WantToReadCollectionsLibraData.GetProductCollectionDataItemAttributes>() {

    /**
     * fromJson's when branches switch on the index of each name in this list, so reordering it
     * without renumbering the branches would put values into the wrong fields. For example,
     * "isFocus" is index 2 and must stay the Boolean branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description",
        "image",
        "isFocus",
        "marketTitle",
        "preview",
        "slug",
        "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * javaObjectType requests the boxed Boolean, so the adapter can return null for a JSON null
     * instead of requiring a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFocus")

    override fun toString(): String =
        "GeneratedJsonAdapter("+"WantToReadCollectionsData.WantToReadCollectionsLibraData.GetProductCollectionDataItemAttributes"+")"

    override fun fromJson(reader: JsonReader): WantToReadCollectionsData.WantToReadCollectionsLibraData.GetProductCollectionDataItemAttributes {
        reader.beginObject()
        var description: String? = null
        var image: String? = null
        var isFocus: Boolean? = null
        var marketTitle: String? = null
        var preview: String? = null
        var slug: String? = null
        var title: String? = null
        // If a key appears twice, the later value overwrites the earlier one, because each branch
        // simply reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 because the key is not one of the seven. The name and
                    // its whole value, including any nested object or array, must both be consumed
                    // before the next key can be read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> description = nullableStringAdapter.fromJson(reader)
                1 -> image = nullableStringAdapter.fromJson(reader)
                2 -> isFocus = nullableBooleanAdapter.fromJson(reader)
                3 -> marketTitle = nullableStringAdapter.fromJson(reader)
                4 -> preview = nullableStringAdapter.fromJson(reader)
                5 -> slug = nullableStringAdapter.fromJson(reader)
                6 -> title = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return WantToReadCollectionsData.WantToReadCollectionsLibraData.GetProductCollectionDataItemAttributes(
            description = description,
            image = image,
            isFocus = isFocus,
            marketTitle = marketTitle,
            preview = preview,
            slug = slug,
            title = title
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: WantToReadCollectionsData.WantToReadCollectionsLibraData.GetProductCollectionDataItemAttributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // With a Moshi writer that does not serialize nulls, a name whose value is null is
        // dropped, so null fields may be missing from the output.
        writer.beginObject()
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("isFocus")
        nullableBooleanAdapter.toJson(writer, value_.isFocus)
        writer.name("marketTitle")
        nullableStringAdapter.toJson(writer, value_.marketTitle)
        writer.name("preview")
        nullableStringAdapter.toJson(writer, value_.preview)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
