/*
 * Reads and writes WantToReadCollectionFilter as a JSON object with a single "filters" key. The
 * inner object is handled by the WantToReadCollectionFilters adapter that Moshi supplies. fromJson
 * treats the key as required: an explicit null and a missing key both throw. Unknown keys are
 * skipped.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WantToReadCollectionFilterJsonAdapter(moshi: Moshi) : JsonAdapter<WantToReadCollectionFilter>() {
    private val options: JsonReader.Options = JsonReader.Options.of("filters")

    private val wantToReadCollectionFiltersAdapter: JsonAdapter<WantToReadCollectionFilters> =
            moshi.adapter(WantToReadCollectionFilters::class.java, setOf(), "filters")

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("WantToReadCollectionFilter").append(')') }

    override fun fromJson(reader: JsonReader): WantToReadCollectionFilter {
        var filters: WantToReadCollectionFilters? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once, before the object is finished.
                0 -> filters = wantToReadCollectionFiltersAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("filters", "filters", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "filters" never appeared, the local is still null, so missingProperty is thrown
        // instead of building the object.
        return WantToReadCollectionFilter(
                filters = filters ?: throw Util.missingProperty("filters", "filters", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: WantToReadCollectionFilter?) {
        // Writing a null wrapper throws unless the adapter is wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filters")
        wantToReadCollectionFiltersAdapter.toJson(writer, value.filters)
        writer.endObject()
    }
}
