/*
 * Reads and writes ArticleDetailDomain as a JSON object with keys id, title, annotation, image and
 * url. fromJson walks the object once. It matches each key against options by index and hands the
 * value to an Int or String adapter obtained from Moshi when this adapter is built. toJson emits
 * the same five keys in a fixed order. One String adapter serves all four text fields.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleDetailDomainJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleDetailDomain>() {

    /**
     * Indices in this list are the case numbers in fromJson, so reordering it without changing the
     * when branches would assign values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "annotation", "image",
            "url")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ArticleDetailDomain").append(')') }

    override fun fromJson(reader: JsonReader): ArticleDetailDomain {
        var id: Int? = null
        var title: String? = null
        var annotation: String? = null
        var image: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A missing key leaves its property null, so {} yields an object with every field
            // null, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> annotation = nullableStringAdapter.fromJson(reader)
                3 -> image = nullableStringAdapter.fromJson(reader)
                4 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleDetailDomain(
                id = id,
                title = title,
                annotation = annotation,
                image = image,
                url = url
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleDetailDomain?) {
        // A null value throws instead of writing JSON null, and callers needing null must wrap
        // this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether a null property still appears as a key depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)

        writer.name("annotation")
        nullableStringAdapter.toJson(writer, value.annotation)

        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)

        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)

        writer.endObject()
    }
}
