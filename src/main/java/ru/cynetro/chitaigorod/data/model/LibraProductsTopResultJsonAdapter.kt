/*
 * Converts a top-products JSON object to LibraProductsTopResult and back, handling only its data
 * array. The list is handled by a List<LibraProduct> adapter from Moshi, which in turn uses the
 * product adapter for each element. A missing or null data key gives a null list, and other names
 * are skipped.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ru.cynetro.chitaigorod.data.model.LibraProductsResult.LibraProduct

class LibraProductsTopResultJsonAdapter(moshi: Moshi) : JsonAdapter<LibraProductsTopResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Types.newParameterizedType builds the List<LibraProduct> type, so Moshi returns a list
     * adapter whose elements use LibraProduct's adapter.
     */
    private val nullableListOfLibraProductAdapter: JsonAdapter<List<LibraProduct>?> = moshi.adapter(Types.newParameterizedType(List::class.java, LibraProduct::class.java), emptySet(), "data")

    override fun toString(): String = StringBuilder(44)
            .append("GeneratedJsonAdapter(").append("LibraProductsTopResult").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): LibraProductsTopResult {
        var data: List<LibraProduct>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The list is parsed element by element; one malformed product makes the whole
                // read fail.
                0 -> data = nullableListOfLibraProductAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"data":[]} gives an empty list, while {} or {"data":null} gives null.
        return LibraProductsTopResult(
                data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: LibraProductsTopResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfLibraProductAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
