/*
 * Moshi adapter that reads and writes WantToReadDetailCollectionRequest, where id and page are
 * required integers and filter is optional. fromJson records in a bit mask whether filter
 * appeared. It then calls the primary constructor directly, or calls Kotlin's default-argument
 * constructor through reflection so that filter takes its declared default. toJson always writes
 * all three names in a fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WantToReadDetailCollectionRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WantToReadDetailCollectionRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "page", "filter")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val nullableWantToReadCollectionFilterAdapter: JsonAdapter<WantToReadCollectionFilter?> =
        moshi.adapter(WantToReadCollectionFilter::class.java, emptySet(), "filter")

    @Volatile
    private var constructorRef: Constructor<WantToReadDetailCollectionRequest>? = null

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter").append('(').append("WantToReadDetailCollectionRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): WantToReadDetailCollectionRequest {
        var id: Int? = null
        var page: Int? = null
        var filter: WantToReadCollectionFilter? = null
        // All bits start set, and a set bit means the matching constructor parameter was not read
        // and should take its default. Only bit 2, for filter, is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                                reader)
                1 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page",
                                reader)
                2 -> {
                    filter = nullableWantToReadCollectionFilterAdapter.fromJson(reader)
                    // Bit 2 is cleared even when the value is JSON null, so an explicit null
                    // counts as present.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffffb only when filter was read, so no default is needed. Example:
        // {"id":1,"page":2} leaves mask0 at -1, and this branch is skipped.
        if (mask0 == 0xfffffffb.toInt()) {
            return WantToReadDetailCollectionRequest(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                page = page ?: throw Util.missingProperty("page", "page", reader),
                filter = filter
            )
        }
        // This constructor takes the three fields, then the mask and a null marker; because bit 2
        // is still set, it substitutes the declared default for filter.
        val localConstructor = constructorRef ?:
            WantToReadDetailCollectionRequest::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    WantToReadCollectionFilter::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it
        }
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            page ?: throw Util.missingProperty("page", "page", reader),
            filter,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: WantToReadDetailCollectionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("filter")
        nullableWantToReadCollectionFilterAdapter.toJson(writer, value_.filter)
        writer.endObject()
    }
}
