/*
 * Reads and writes WantToReadCollectionFiltersPrice as a JSON object with "from" and "to". As in
 * the filters adapter, fromJson tracks present keys in a mask. It uses the primary constructor
 * only when both keys were seen, and otherwise uses the reflective default-arguments constructor.
 * toJson writes both keys.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WantToReadCollectionFiltersPriceJsonAdapter(moshi: Moshi) : JsonAdapter<WantToReadCollectionFiltersPrice>() {
    private val options: JsonReader.Options = JsonReader.Options.of("from", "to")

    /**
     * One nullable Int adapter serves both "from" and "to".
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(), "from")

    /**
     * Cached reflective constructor, looked up lazily the first time a key is missing.
     */
    @Volatile
    private var constructorRef: Constructor<WantToReadCollectionFiltersPrice>? = null

    override fun toString(): String = buildString(54) {
            append("GeneratedJsonAdapter(").append("WantToReadCollectionFiltersPrice").append(')') }

    override fun fromJson(reader: JsonReader): WantToReadCollectionFiltersPrice {
        var from: Int? = null
        var to: Int? = null
        // Bit 1 stands for "from" and bit 2 for "to". A bit still set after parsing means that
        // parameter uses its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    from = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    to = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 1 and 2 cleared: both keys were read.
        if (mask0 == -4) {
            return WantToReadCollectionFiltersPrice(
                    from = from,
                    to = to
            )
        }
        val localConstructor: Constructor<WantToReadCollectionFiltersPrice> =
                this.constructorRef ?: WantToReadCollectionFiltersPrice::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: input {"to":5} gives mask -1 and not 2 = -3. Bit 1 is still set, so from takes
        // its default and to is 5.
        return localConstructor.newInstance(
                from,
                to,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: WantToReadCollectionFiltersPrice?) {
        // Null input throws; wrap with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        nullableIntAdapter.toJson(writer, value.from)
        writer.name("to")
        nullableIntAdapter.toJson(writer, value.to)
        writer.endObject()
    }
}
