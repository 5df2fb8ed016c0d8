/*
 * Reads and writes PopularSearchPhrasesData with Moshi, passing the data object and the included
 * list to adapters fetched from the Moshi instance. fromJson keeps the last value seen for each of
 * the two names and skips any other name. It then calls the constructor directly, so a missing or
 * null key leaves that field null. toJson always writes both names, handing nulls to the nested
 * adapters.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PopularSearchPhrasesDataJsonAdapter(moshi: Moshi) : JsonAdapter<PopularSearchPhrasesData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "included")

    private val nullablePopularSearchPhrasesAdapter: JsonAdapter<PopularSearchPhrases?> =
        moshi.adapter(PopularSearchPhrases::class.java, emptySet(), "data")

    private val nullableListOfPopularSearchPhrasesIncludedAdapter: JsonAdapter<List<PopularSearchPhrasesIncluded>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PopularSearchPhrasesIncluded::class.java), emptySet(), "included")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("PopularSearchPhrasesData").append(')')
    }

    override fun fromJson(reader: JsonReader): PopularSearchPhrasesData {
        var `data`: PopularSearchPhrases? = null
        var included: List<PopularSearchPhrasesIncluded>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // Indices follow the options order: "data" is 0, "included" is 1, and -1 marks an
            // unknown name whose value is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> `data` = nullablePopularSearchPhrasesAdapter.fromJson(reader)
                1 -> included = nullableListOfPopularSearchPhrasesIncludedAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        return PopularSearchPhrasesData(
                `data` = `data`,
                included = included
            )
    }

    override fun toJson(writer: JsonWriter, value_: PopularSearchPhrasesData?) {
        // A null wrapper throws here; callers that must write null need nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullablePopularSearchPhrasesAdapter.toJson(writer, value_.data)
        writer.name("included")
        nullableListOfPopularSearchPhrasesIncludedAdapter.toJson(writer, value_.included)
        writer.endObject()
    }
}
