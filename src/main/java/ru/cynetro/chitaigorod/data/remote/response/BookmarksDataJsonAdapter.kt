/*
 * Reads and writes BookmarksData as a JSON object with the keys "available", "not-available",
 * "page" and "total_pages". fromJson loops over the object, skips unrecognised keys and sends each
 * known key, by its options index, to one of two adapters. It checks the required fields after
 * endObject. The two Bookmarks fields stay null when their key is null or absent, while page and
 * total_pages must be present and non-null. toJson emits the four keys in declaration order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.cynetro.chitaigorod.data.model.Bookmarks

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "REDUNDANT_NULLABLE")
class BookmarksDataJsonAdapter(moshi: Moshi) : JsonAdapter<BookmarksData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("available",
            "not-available",
            "page",
            "total_pages")

    /**
     * One adapter instance serves both Bookmarks properties, since they share a type.
     */
    private val nullableBookmarksAdapter: JsonAdapter<Bookmarks?> =
            moshi.adapter(Bookmarks::class.java, emptySet(), "available")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "page")

    /**
     * Capacity 35 is 21 for the prefix plus 13 for the class name plus 1.
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("BookmarksData").append(')')
        }

    /**
     * The locals start as null, so after the loop a null still means the key was never seen, which
     * is how missingProperty is detected for page and totalPages.
     */
    override fun fromJson(reader: JsonReader): BookmarksData {
        var available: Bookmarks? = null
        var notAvailable: Bookmarks? = null
        var page: Int? = null
        var totalPages: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    available = nullableBookmarksAdapter.fromJson(reader)
                }
                1 -> {
                    notAvailable = nullableBookmarksAdapter.fromJson(reader)
                }
                2 -> {
                    page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page",
                            "page", reader)
                }
                3 -> {
                    // The first name is the Kotlin property and the second the JSON key, so the
                    // error shows both "totalPages" and "total_pages".
                    totalPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPages",
                            "total_pages", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BookmarksData(
                available = available,
                notAvailable = notAvailable,
                page = page ?: throw Util.missingProperty("page", "page", reader),
                totalPages = totalPages ?: throw Util.missingProperty("totalPages",
                        "total_pages", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: BookmarksData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("available")
        nullableBookmarksAdapter.toJson(writer, value_.available)
        writer.name("not-available")
        nullableBookmarksAdapter.toJson(writer, value_.notAvailable)
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("total_pages")
        intAdapter.toJson(writer, value_.totalPages)
        writer.endObject()
    }
}
