/*
 * Converts a product-category JSON object with id, slug, title and url to LibraProductCategory and
 * back, using Moshi. fromJson walks the object's names, matches each against options and reads its
 * value through one of the two nullable delegate adapters. toJson writes the same four names in a
 * fixed order. No key is required, so any key that is absent stays null.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.cynetro.chitaigorod.data.model.LibraProductsResult.LibraProductAttributes

class LibraProductsResult_LibraProductAttributes_LibraProductCategoryJsonAdapter(moshi: Moshi) :
    JsonAdapter<LibraProductAttributes.LibraProductCategory>() {
    /**
     * selectName returns the index of a name in this list, so the order here must match the when
     * branches in fromJson: 0 id, 1 slug, 2 title, 3 url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "slug", "title", "url")

    /**
     * The boxed Integer type lets this adapter return null for a JSON null; the last argument is
     * the property name Moshi puts in its error messages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * This one String adapter is shared by slug, title and url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "slug")

    override fun toString(): String = StringBuilder(85)
            .append("GeneratedJsonAdapter(").append("LibraProductsResult.LibraProductAttributes.LibraProductCategory").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): LibraProductAttributes.LibraProductCategory {
        var id: Int? = null
        var slug: String? = null
        var title: String? = null
        var url: String? = null

        reader.beginObject()
        // Keys may come in any order; if a key appears twice, the later value overwrites the
        // earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> slug = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including a nested object or array, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields never seen stay null, so {"id":5} yields id 5 with slug, title and url null.
        return LibraProductAttributes.LibraProductCategory(
                id = id,
                slug = slug,
                title = title,
                url = url
        )
    }

    override fun toJson(writer: JsonWriter, value_: LibraProductAttributes.LibraProductCategory?) {
        if (value_ == null) {
            // The parameter type is nullable, but a null value is rejected here rather than
            // written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The names are written in the order id, slug, title, url whatever order the input had.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
