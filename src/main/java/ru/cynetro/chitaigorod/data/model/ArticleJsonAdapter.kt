/*
 * Reads and writes Article as a JSON object with keys code, title, image and annotation. fromJson
 * assigns each recognized key by its index in options. It uses a nullable Int adapter for code and
 * one shared nullable String adapter for the three text fields. toJson writes the keys in that
 * same order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleJsonAdapter(moshi: Moshi) : JsonAdapter<Article>() {

    /**
     * Order here defines the indices in fromJson: code 0, title 1, image 2, annotation 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "title", "image", "annotation")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(").append("Article").append(')') }

    override fun fromJson(reader: JsonReader): Article {
        var code: Int? = null
        var title: String? = null
        var image: String? = null
        var annotation: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For {"title":"A","x":1}, title becomes A, x is skipped with its value, and code,
            // image and annotation stay null.
            when (reader.selectName(options)) {
                0 -> code = nullableIntAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> image = nullableStringAdapter.fromJson(reader)
                3 -> annotation = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Article(
                code = code,
                title = title,
                image = image,
                annotation = annotation
        )
    }

    override fun toJson(writer: JsonWriter, value: Article?) {
        // Throws on null, so wrap with nullSafe to write JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null property is written as null or dropped according to the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("code")
        nullableIntAdapter.toJson(writer, value.code)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)

        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)

        writer.name("annotation")
        nullableStringAdapter.toJson(writer, value.annotation)

        writer.endObject()
    }
}
