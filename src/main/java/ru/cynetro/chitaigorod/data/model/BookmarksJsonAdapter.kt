/*
 * Maps a JSON object with the keys "items", "title" and "total" onto Bookmarks, where "items"
 * becomes the products property. fromJson collects fields in any order, skips keys it does not
 * know and builds Bookmarks when the object ends. toJson writes the three keys back under their
 * JSON names. Each value passes through a delegate obtained once from the given Moshi, and the
 * list delegate resolves Product elements through that same Moshi.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BookmarksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Bookmarks>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items", "title", "total")

    private val nullableListOfProductAdapter: JsonAdapter<List<Product>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java),
                    emptySet(), "products")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "total")

    /**
     * Capacity 31 is 21 prefix characters, 9 for the class name and one parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Bookmarks").append(')')
    }

    override fun fromJson(reader: JsonReader): Bookmarks {
        var _reader: JsonReader = reader
        var products: List<Product>? = null
        var title: String? = null
        var total: Int? = null

        _reader.beginObject()
        while (_reader.hasNext()) {
            // For {"total":3,"extra":1} the loop reads total at index 2, skips extra, and returns
            // Bookmarks with products and title null and total 3.
            when (_reader.selectName(options)) {
                0 -> products = nullableListOfProductAdapter.fromJson(_reader)
                1 -> title = nullableStringAdapter.fromJson(_reader)
                2 -> total = nullableIntAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return Bookmarks(
                products = products,
                title = title,
                total = total
                )
    }

    override fun toJson(writer: JsonWriter, value: Bookmarks?) {
        // Null is rejected here, so callers that may hold null must use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        var _writer: JsonWriter = writer
        _writer.beginObject()
        // The products property goes out under the key "items", matching what fromJson reads at
        // index 0.
        _writer.name("items")
        nullableListOfProductAdapter.toJson(_writer, value.products)
        _writer.name("title")
        nullableStringAdapter.toJson(_writer, value.title)
        _writer.name("total")
        nullableIntAdapter.toJson(_writer, value.total)
        _writer.endObject()
    }
}
