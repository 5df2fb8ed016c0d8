/*
 * Converts BriroRenQuizHistoryData to and from a JSON object with data, page and total_pages, all
 * required and non-null. One int adapter serves both page and totalPages, and the list adapter for
 * BriroRenCheck comes from Moshi when this adapter is built. Parsing collects values in any key
 * order, skips unknown keys and checks for missing keys only after the object ends.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BriroRenQuizHistoryDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<BriroRenQuizHistoryData>() {
    /**
     * Index order 0, 1, 2 must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "page", "total_pages")
    private val listOfBriroRenCheckAdapter: JsonAdapter<List<BriroRenCheck>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BriroRenCheck::class.java),
            emptySet(), "data")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "page")
    /**
     * 46 is the length of "GeneratedJsonAdapter(BriroRenQuizHistoryData)": 21 + 24 + 1.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("BriroRenQuizHistoryData").append(')')
    }

    override fun fromJson(reader: JsonReader): BriroRenQuizHistoryData {
        reader.beginObject()
        var data: List<BriroRenCheck>? = null
        var page: Int? = null
        var totalPages: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors for this key name the property as data_, not data, in both the null case
                // and the missing case.
                0 -> data = listOfBriroRenCheckAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                        "data", reader)
                1 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page",
                        "page", reader)
                2 -> totalPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPages",
                        "total_pages", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"page":2,"data":[]} passes the loop but throws here, because total_pages never
        // appeared.
        return BriroRenQuizHistoryData(
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                page = page ?: throw Util.missingProperty("page", "page", reader),
                totalPages = totalPages ?: throw Util.missingProperty("totalPages", "total_pages", reader))
    }

    override fun toJson(writer: JsonWriter, value_: BriroRenQuizHistoryData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three fields are non-null, so every key is always written with a value.
        writer.beginObject()
        writer.name("data")
        listOfBriroRenCheckAdapter.toJson(writer, value_.data)
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("total_pages")
        intAdapter.toJson(writer, value_.totalPages)
        writer.endObject()
    }
}
