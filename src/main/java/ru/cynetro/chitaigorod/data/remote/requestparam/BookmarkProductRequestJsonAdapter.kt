/*
 * Converts BookmarkProductRequest to and from a JSON object with the keys product_id and all, and
 * skips any key it does not know. fromJson collects both fields first. If all was present, it
 * builds the object directly. If all was absent, it goes through the cached default-argument
 * constructor, with a bit mask saying which defaults to apply. toJson always writes both keys.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class BookmarkProductRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BookmarkProductRequest>() {
    /**
     * selectName returns a key's index in this list (0 for product_id, 1 for all), or -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_id", "all")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "productId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "all")

    @Volatile
    private var constructorRef: Constructor<BookmarkProductRequest>? = null

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("BookmarkProductRequest")
            append(')')
        }

    override fun fromJson(reader: JsonReader): BookmarkProductRequest {
        reader.beginObject()
        var productId: Int? = null
        var all: Boolean? = null
        // Holds one bit per constructor parameter, and a set bit asks the synthetic constructor to
        // use the Kotlin default. Reading all clears bit 1: -1 and -3 gives -3.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productId = nullableIntAdapter.fromJson(reader)
                1 -> {
                    all = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -3) {
            return BookmarkProductRequest(
                    productId = productId,
                    all = all
            )
        }
        val localConstructor = this.constructorRef ?:
                BookmarkProductRequest::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        return localConstructor.newInstance(
                productId,
                all,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter,
        value_: BookmarkProductRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        nullableIntAdapter.toJson(writer, value_.productId)
        writer.name("all")
        nullableBooleanAdapter.toJson(writer, value_.all)
        writer.endObject()
    }
}
