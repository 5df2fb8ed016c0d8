/*
 * Converts PopularSearchPhrasesDataRelationships to and from JSON with Moshi's streaming reader
 * and writer. The nested "phrases" object is handed to an adapter that is fetched from the Moshi
 * instance once, at construction. Reading walks the object's keys, keeps the last "phrases" value
 * and skips any other key. Writing always emits a "phrases" key.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PopularSearchPhrasesDataRelationshipsJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PopularSearchPhrasesDataRelationships>() {

    /**
     * Position 0 here is what selectName returns for "phrases", matching the 0 branch in fromJson;
     * any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phrases")

    private val nullablePopularSearchPhrasesDataRelationshipsPhrasesAdapter: JsonAdapter<PopularSearchPhrasesDataRelationshipsPhrases> =
                moshi.adapter(PopularSearchPhrasesDataRelationshipsPhrases::class.java, emptySet(),
                "phrases")

    override fun toString(): String = "GeneratedJsonAdapter(${"PopularSearchPhrasesDataRelationships"})"

    override fun fromJson(reader: JsonReader): PopularSearchPhrasesDataRelationships {
        // Stays null unless a "phrases" key is read, so an absent key is not an error.
        var phrases: PopularSearchPhrasesDataRelationshipsPhrases? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> phrases = nullablePopularSearchPhrasesDataRelationshipsPhrasesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object such as {} passes the loop untouched and yields phrases = null.
        return PopularSearchPhrasesDataRelationships(
        phrases = phrases
        )
    }

    override fun toJson(writer: JsonWriter, value_: PopularSearchPhrasesDataRelationships?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phrases")
        // The key is written even when phrases is null, and the nested adapter decides how that
        // null is written.
        nullablePopularSearchPhrasesDataRelationshipsPhrasesAdapter.toJson(writer, value_.phrases)
        writer.endObject()
    }
}
