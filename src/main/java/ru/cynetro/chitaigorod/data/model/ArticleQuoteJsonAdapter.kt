/*
 * Reads and writes ArticleQuote as a JSON object with a single text key, decoded and encoded
 * through a nullable String adapter taken from Moshi.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleQuoteJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleQuote>() {

    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "text")

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("ArticleQuote").append(')') }

    override fun fromJson(reader: JsonReader): ArticleQuote {
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for text and -1 for any other key, which is skipped with its
            // value. Without a text key, the quote's text is null.
            when (reader.selectName(options)) {
                0 -> text = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleQuote(
                text = text
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleQuote?) {
        // A null quote throws instead of producing JSON null, unless this adapter is wrapped with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)

        writer.endObject()
    }
}
