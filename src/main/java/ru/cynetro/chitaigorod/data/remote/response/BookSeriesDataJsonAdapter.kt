/*
 * Converts BookSeriesData to and from JSON with Moshi. fromJson reads the object key by key,
 * routing "items" to the list adapter and "total_pages" to the Int adapter. Unknown keys are
 * skipped and missing keys stay null. toJson writes both keys in a fixed order using the same two
 * adapters.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ru.cynetro.chitaigorod.data.model.BookSeries

class BookSeriesDataJsonAdapter(moshi: Moshi) : JsonAdapter<BookSeriesData>() {
    /**
     * The index 0 or 1 returned by selectName picks the branch in fromJson, so this order must
     * match it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "total_pages")

    private val nullableListOfBookSeriesAdapter: JsonAdapter<List<BookSeries>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BookSeries::class.java), emptySet(), "items")

    /**
     * The boxed Integer type lets total_pages be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "totalPages")

    /**
     * 36 is 21 prefix characters, plus 14 for "BookSeriesData", plus one bracket.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("BookSeriesData").append(')')
        }

    override fun fromJson(reader: JsonReader): BookSeriesData {
        var items: List<BookSeries>? = null
        var totalPages: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A -1 result marks an unknown key, which is skipped together with its value.
            when (reader.selectName(options)) {
                0 -> items = nullableListOfBookSeriesAdapter.fromJson(reader)
                1 -> totalPages = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BookSeriesData(
            items = items,
            totalPages = totalPages
        )
    }

    override fun toJson(writer: JsonWriter, value: BookSeriesData?) {
        // A null value throws here, so nullable use requires nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        nullableListOfBookSeriesAdapter.toJson(writer, value.items)
        writer.name("total_pages")
        nullableIntAdapter.toJson(writer, value.totalPages)
        writer.endObject()
    }
}
