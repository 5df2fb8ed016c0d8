/*
 * Converts AuthorSearchRequest to and from a JSON object with the optional keys "author" (stored
 * as urlAuthor) and "page". fromJson records in a bit mask which keys appeared. When both did, it
 * calls the constructor directly. Otherwise it goes through Kotlin's synthetic defaults
 * constructor, looked up once by reflection and cached, so absent keys get the class's declared
 * defaults. toJson always writes both keys, null values included.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AuthorSearchRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorSearchRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("author", "page")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "urlAuthor")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "page")

    /**
     * Cached defaults constructor, marked volatile so a lookup done on one thread is visible to
     * others; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AuthorSearchRequest>? = null

    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AuthorSearchRequest").append(')') }

    public override fun fromJson(reader: JsonReader): AuthorSearchRequest {
        var urlAuthor: String? = null
        var page: Int? = null
        reader.beginObject()
        // Every bit starts set, and each key seen clears its own bit: bit 0 stands for author and
        // bit 1 for page. A bit that is still set means that parameter should take its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    urlAuthor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    page = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits were cleared. Example: if only "page" is present, mask0
        // stays 0xfffffffd, so the reflective path runs and bit 0 tells the constructor to default
        // urlAuthor.
        if (mask0 == 0xfffffffc.toInt()) {
            return AuthorSearchRequest(
                    urlAuthor = urlAuthor,
                    page = page
            )
        }
        val localConstructor: Constructor<AuthorSearchRequest> = this.constructorRef ?:
                AuthorSearchRequest::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
                urlAuthor,
                page,
                mask0,
                null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AuthorSearchRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("author")
        nullableStringAdapter.toJson(writer, value_.urlAuthor)
        writer.name("page")
        nullableIntAdapter.toJson(writer, value_.page)
        writer.endObject()
    }
}
