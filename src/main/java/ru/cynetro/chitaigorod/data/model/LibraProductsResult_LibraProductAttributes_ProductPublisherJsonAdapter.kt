/*
 * Converts a publisher JSON object with id, slug and title to ProductPublisher and back with
 * Moshi. Names are matched by index against options, values go through a nullable Int adapter or a
 * shared nullable String adapter, and unknown names are skipped. Every field is optional when
 * reading.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.cynetro.chitaigorod.data.model.LibraProductsResult.LibraProductAttributes

class LibraProductsResult_LibraProductAttributes_ProductPublisherJsonAdapter(moshi: Moshi) :
    JsonAdapter<LibraProductAttributes.ProductPublisher>() {
    /**
     * These indices drive the when in fromJson: 0 id, 1 slug, 2 title.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "slug", "title")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "slug")

    override fun toString(): String = StringBuilder(81)
            .append("GeneratedJsonAdapter(").append("LibraProductsResult.LibraProductAttributes.ProductPublisher").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): LibraProductAttributes.ProductPublisher {
        var id: Int? = null
        var slug: String? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null and a missing key both leave id as null.
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> slug = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields absent from the input are passed as null, so {"title":"X"} gives id and slug
        // null.
        return LibraProductAttributes.ProductPublisher(
                id = id,
                slug = slug,
                title = title
        )
    }

    override fun toJson(writer: JsonWriter, value_: LibraProductAttributes.ProductPublisher?) {
        if (value_ == null) {
            // Callers that need to write a null publisher must use nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The three names are always emitted in the order id, slug, title.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
