/*
 * Converts WantToReadCollectionDetail to and from JSON, matching each key against a fixed table of
 * names. The Moshi adapters for each value type are fetched once in the constructor, and each is
 * shared by every field of that type. Reading stores each property in a nullable local variable
 * and builds the object only after the JSON object closes, so the required field is checked at the
 * end. Writing emits all seven keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.internal.Util as JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WantToReadCollectionDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WantToReadCollectionDetail>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "image",
        "total_count",
        "total_pages",
        "current_pages",
        "books"
    )

    /**
     * Int::class.javaObjectType is the boxed Integer, so this adapter can yield null; it serves
     * id, totalPages and currentPages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The primitive int adapter backs the one required number, totalCount.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "totalCount")

    private val nullableListOfProductAdapter: JsonAdapter<List<Product>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(), "books")

    override fun toString(): String {
        // The capacity 48 is the exact length of the text: 21 characters of prefix, 26 of the
        // class name and 1 closing parenthesis.
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("WantToReadCollectionDetail").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): WantToReadCollectionDetail {
        var id: Int? = null
        var title: String? = null
        var image: String? = null
        var totalCount: Int? = null
        var totalPages: Int? = null
        var currentPages: Int? = null
        var books: List<Product>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unlisted key; a key that
            // appears twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its value must be skipped so the reader is left at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> image = nullableStringAdapter.fromJson(reader)
                // An explicit "total_count": null fails here, naming both the property and the
                // JSON key.
                3 -> totalCount =
                    (
                        intAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull(
                                "totalCount",
                                "total_count",
                                reader
                            )
                        )
                4 -> totalPages = nullableIntAdapter.fromJson(reader)
                5 -> currentPages = nullableIntAdapter.fromJson(reader)
                6 -> books = nullableListOfProductAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // totalCount is checked only here, after endObject, so an input like {} fails as a missing
        // property while the other six fields simply stay null.
        return WantToReadCollectionDetail(
            id = id,
            title = title,
            image = image,
            totalCount = totalCount
                ?: throw JsonErrors.missingProperty("totalCount", "total_count", reader),
            totalPages = totalPages,
            currentPages = currentPages,
            books = books
        )
    }

    override fun toJson(writer: JsonWriter, value: WantToReadCollectionDetail?) {
        // A null value is refused rather than written; wrapping the adapter with nullSafe() makes
        // it accept null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("total_count")
        intAdapter.toJson(writer, value.totalCount)
        writer.name("total_pages")
        nullableIntAdapter.toJson(writer, value.totalPages)
        writer.name("current_pages")
        nullableIntAdapter.toJson(writer, value.currentPages)
        writer.name("books")
        nullableListOfProductAdapter.toJson(writer, value.books)
        writer.endObject()
    }
}
