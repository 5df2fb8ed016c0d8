/*
 * Converts PopularSearchPhrasesIncludeAttributes to and from JSON, treating "phraseText" as
 * required. Parsing fails in two distinct ways through Moshi's Util helpers: an explicit null
 * value for "phraseText", or a missing "phraseText" key. Each case throws an exception that
 * carries the reader's path. Unknown keys are skipped, and writing always emits the one
 * "phraseText" key.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PopularSearchPhrasesIncludeAttributesJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PopularSearchPhrasesIncludeAttributes>() {

    private val options: JsonReader.Options = JsonReader.Options.of("phraseText")

    /**
     * Typed as non-null String, yet its fromJson result is still checked against null below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "phraseText")

    override fun toString(): String =
                "GeneratedJsonAdapter(${"PopularSearchPhrasesIncludeAttributes"})"

    override fun fromJson(reader: JsonReader): PopularSearchPhrasesIncludeAttributes {
        // Kept nullable while scanning so that an absent key can be detected after the loop.
        var phraseText: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Rejects {"phraseText": null} at once, rather than leaving it to be reported
                // later as a missing key.
                0 -> phraseText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phraseText", "phraseText", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only when the key never appeared; for example {} fails here with a
        // missing-property error.
        return PopularSearchPhrasesIncludeAttributes(
                phraseText = phraseText ?: throw Util.missingProperty("phraseText", "phraseText",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PopularSearchPhrasesIncludeAttributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phraseText")
        stringAdapter.toJson(writer, value_.phraseText)

        writer.endObject()
    }
}
