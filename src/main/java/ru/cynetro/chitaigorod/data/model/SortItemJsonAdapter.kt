/*
 * Converts SortItem to and from a JSON object holding "sort_field", a string, and "sort_array", a
 * two-level map of strings. fromJson accepts the keys in any order, skips unknown keys and leaves
 * missing ones null. An object with neither key therefore yields a value equal to SortItem.EMPTY.
 * toJson writes both keys in a fixed order, and no state is kept between calls.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SortItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SortItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of("sort_field", "sort_array")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "sortField")

    /**
     * Built from a nested parameterized type so that Moshi reads both levels of the map with
     * string keys and string values.
     */
    private val nullableMapAdapter: JsonAdapter<Map<String,
            Map<String, String>>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java, Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java)), emptySet(), "sortArray")

    override fun toString(): String = "GeneratedJsonAdapter(${"SortItem"})"

    override fun fromJson(reader: JsonReader): SortItem {
        var sortField: String? = null
        var sortArray: Map<String, Map<String, String>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 and 1 follow the order of the names in options; -1 means a name not listed
            // there.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> sortField = nullableStringAdapter.fromJson(reader)
                1 -> {
                    // A repeated key replaces the earlier map; a JSON null leaves sortArray null.
                    sortArray = nullableMapAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return SortItem(sortField, sortArray)
    }

    override fun toJson(writer: JsonWriter, value: SortItem?) {
        // Writing a null SortItem is refused; callers that may hold null need the nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sort_field")
        nullableStringAdapter.toJson(writer, value.sortField)
        writer.name("sort_array")
        nullableMapAdapter.toJson(writer, value.sortArray)
        writer.endObject()
    }
}
