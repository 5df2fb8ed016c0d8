/*
 * Converts ArticleDetail to and from a JSON object with keys id, title, annotation, image, block
 * and url. fromJson matches each key by its position in options and decodes the value with one of
 * three adapters fetched from Moshi at construction. These are a nullable Int, a nullable String
 * shared by four fields, and a nullable List of ArticleBlock for block. toJson emits the six
 * properties in that same order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ArticleDetailJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleDetail>() {

    /**
     * Position in this list must match the when branches in fromJson, for example block is 4 and
     * url is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "annotation", "image",
            "block", "url")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * Built from a parameterized List type so that Moshi resolves the element adapter for
     * ArticleBlock items.
     */
    private val nullableListOfArticleBlockAdapter: JsonAdapter<List<ArticleBlock>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ArticleBlock::class.java),
                    emptySet(), "block")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ArticleDetail").append(')') }

    override fun fromJson(reader: JsonReader): ArticleDetail {
        var id: Int? = null
        var title: String? = null
        var annotation: String? = null
        var image: String? = null
        var block: List<ArticleBlock>? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys absent from the object leave their property null, and a repeated key keeps only
            // its last value.
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> annotation = nullableStringAdapter.fromJson(reader)
                3 -> image = nullableStringAdapter.fromJson(reader)
                4 -> block = nullableListOfArticleBlockAdapter.fromJson(reader)
                5 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleDetail(
                id = id,
                title = title,
                annotation = annotation,
                image = image,
                block = block,
                url = url
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleDetail?) {
        // Throws on a null value rather than writing null, so wrap with nullSafe to allow nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)

        writer.name("annotation")
        nullableStringAdapter.toJson(writer, value.annotation)

        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)

        // The block list is written element by element through the ArticleBlock adapter Moshi
        // resolved.
        writer.name("block")
        nullableListOfArticleBlockAdapter.toJson(writer, value.block)

        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)

        writer.endObject()
    }
}
