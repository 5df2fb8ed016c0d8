/*
 * Reads and writes the JSON object for `V4SearchProductsByIdRequest`, whose only key is "ids" (a
 * nullable list of ints). Unknown keys are skipped when reading. A bit mask records whether "ids"
 * appeared, and that choice decides the constructor path. When the key is present, the primary
 * constructor is called directly. When it is absent, a cached reflective synthetic constructor is
 * used so that Kotlin's default value for `ids` applies.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class V4SearchProductsByIdRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<V4SearchProductsByIdRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ids")

    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "ids")

    @Volatile
    private var constructorRef: Constructor<V4SearchProductsByIdRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"V4SearchProductsByIdRequest"})"

    override fun fromJson(reader: JsonReader): V4SearchProductsByIdRequest {
        var ids: List<Int>? = null

        // Every bit starts set. Bit 0 is cleared only when "ids" is read, even if its value is
        // JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ids = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "ids" was seen, mask0 is ~1 and the explicit value is passed, null included.
        if (mask0 == 1.inv()) {
            return V4SearchProductsByIdRequest(ids = ids)
        }
        // The synthetic defaults constructor takes `(List, int mask, marker)`. It is looked up
        // once and cached. Two threads racing here would only repeat the lookup.
        val localConstructor: Constructor<V4SearchProductsByIdRequest> =
            this.constructorRef ?:
                V4SearchProductsByIdRequest::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // mask0 still has bit 0 set, so Kotlin substitutes the default for `ids`. The trailing
        // null fills the marker slot.
        return localConstructor.newInstance(ids, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: V4SearchProductsByIdRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        nullableListOfIntAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }
}
