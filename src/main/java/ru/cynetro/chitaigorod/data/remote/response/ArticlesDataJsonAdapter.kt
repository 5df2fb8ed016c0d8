/*
 * Reads and writes ArticlesData as a JSON object with Moshi, using a nested adapter for the
 * article list and a boxed Int adapter for total_pages. fromJson matches names by their index in
 * the options table, so the when branches must follow the order of names given to Options.of.
 * Neither property has a default, so a missing field just stays null and the constructor is called
 * directly.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ru.cynetro.chitaigorod.data.model.Article

class ArticlesDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticlesData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items", "total_pages")

    private val nullableListOfArticleAdapter: JsonAdapter<List<Article>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Article::class.java), emptySet(), "items")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null reads as null instead of
     * failing as the primitive int adapter would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "totalPages")

    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("ArticlesData").append(')')
        }

    override fun fromJson(reader: JsonReader): ArticlesData {
        var items: List<Article>? = null
        var totalPages: Int? = null
        reader.beginObject()
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated name overwrites the earlier value, so the last occurrence in the
                // object wins.
                0 -> items = nullableListOfArticleAdapter.fromJson(reader)
                1 -> totalPages = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticlesData(
            items = items,
            totalPages = totalPages
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticlesData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are written on every call, even when the property is null.
        writer.name("items")
        nullableListOfArticleAdapter.toJson(writer, value_.items)
        writer.name("total_pages")
        nullableIntAdapter.toJson(writer, value_.totalPages)
        writer.endObject()
    }
}
