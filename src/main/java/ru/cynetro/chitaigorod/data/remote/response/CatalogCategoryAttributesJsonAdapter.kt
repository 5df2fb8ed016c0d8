/*
 * Converts CatalogCategoryAttributes to and from a flat JSON object with six keys. The three Int
 * properties share one nullable Int adapter, and the three String properties share one nullable
 * String adapter; both are fetched from Moshi at construction. fromJson gathers values into locals
 * while scanning keys in any order, then builds the object after endObject. toJson writes all six
 * keys in one fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CatalogCategoryAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CatalogCategoryAttributes>() {
    /**
     * Positions here are the indexes handled in fromJson: 0 to 2 are the Int properties and 3 to 5
     * the String ones. Reordering this list without changing the branches would put values into
     * the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ancestorID",
        "level",
        "position",
        "slug",
        "title",
        "picture")

    /**
     * Uses the boxed Integer type so the adapter can yield null. Despite the "ancestorID" label,
     * it serves ancestorID, level and position.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "ancestorID")

    /**
     * One instance serves slug, title and picture.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "slug")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CatalogCategoryAttributes").append(')') }

    override fun fromJson(reader: JsonReader): CatalogCategoryAttributes {
        // Example: {"level":2,"slug":"x","extra":1} yields level 2 and slug "x", leaves the other
        // four null, and skips "extra".
        var ancestorID: Int? = null
        var level: Int? = null
        var position: Int? = null
        var slug: String? = null
        var title: String? = null
        var picture: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ancestorID = nullableIntAdapter.fromJson(reader)
                1 -> level = nullableIntAdapter.fromJson(reader)
                2 -> position = nullableIntAdapter.fromJson(reader)
                3 -> slug = nullableStringAdapter.fromJson(reader)
                4 -> title = nullableStringAdapter.fromJson(reader)
                5 -> picture = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CatalogCategoryAttributes(
            ancestorID = ancestorID,
            level = level,
            position = position,
            slug = slug,
            title = title,
            picture = picture
        )
    }

    override fun toJson(writer: JsonWriter, value_: CatalogCategoryAttributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in declaration order, whatever order they were read in.
        writer.beginObject()
        writer.name("ancestorID")
        nullableIntAdapter.toJson(writer, value_.ancestorID)
        writer.name("level")
        nullableIntAdapter.toJson(writer, value_.level)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value_.position)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("picture")
        nullableStringAdapter.toJson(writer, value_.picture)
        writer.endObject()
    }
}
