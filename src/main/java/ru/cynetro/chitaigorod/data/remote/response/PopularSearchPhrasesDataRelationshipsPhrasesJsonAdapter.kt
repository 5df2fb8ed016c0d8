/*
 * Converts PopularSearchPhrasesDataRelationshipsPhrases to and from JSON, handing the "data" array
 * to a List adapter that Moshi builds for PopularSearchPhrasesDataRelationshipsPhrasesData
 * elements. That list adapter uses whatever adapter Moshi resolves for the element type, so each
 * id/type entry is read by the element class's own adapter. fromJson keeps the last "data" value
 * and skips any other key. toJson always emits a single "data" key.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PopularSearchPhrasesDataRelationshipsPhrasesJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PopularSearchPhrasesDataRelationshipsPhrases>() {

    /**
     * Index 0 is "data", matching the only non-skip branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Types.newParameterizedType keeps the element type at runtime, which List::class.java alone
     * would lose to erasure, so Moshi can pick the right element adapter.
     */
    private val nullableListOfPopularSearchPhrasesDataRelationshipsPhrasesDataAdapter:
                JsonAdapter<List<PopularSearchPhrasesDataRelationshipsPhrasesData>?> =
                moshi.adapter(Types.newParameterizedType(List::class.java,
                PopularSearchPhrasesDataRelationshipsPhrasesData::class.java), emptySet(), "data")

    override fun toString(): String =
                "GeneratedJsonAdapter(${"PopularSearchPhrasesDataRelationshipsPhrases"})"

    override fun fromJson(reader: JsonReader): PopularSearchPhrasesDataRelationshipsPhrases {
        var `data`: List<PopularSearchPhrasesDataRelationshipsPhrasesData>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> `data` =
                        nullableListOfPopularSearchPhrasesDataRelationshipsPhrasesDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key gives data = null, while "data": [] gives an empty list, so callers face
        // two distinct cases.
        return PopularSearchPhrasesDataRelationshipsPhrases(
        `data` = `data`
        )
    }

    override fun toJson(writer: JsonWriter, value_: PopularSearchPhrasesDataRelationshipsPhrases?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // A null data still gets its "data" key, and the list adapter decides how that null is
        // written.
        nullableListOfPopularSearchPhrasesDataRelationshipsPhrasesDataAdapter.toJson(writer,
                value_.`data`)
        writer.endObject()
    }
}
