/*
 * Reads and writes WantToReadCollectionFilters as a JSON object with the keys price, categories
 * and available. fromJson records which keys were present in a bit mask. When all three are
 * present it calls the primary constructor. Otherwise it calls the Kotlin default-arguments
 * constructor through reflection so that absent keys take their declared defaults. toJson always
 * writes the three keys in order.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WantToReadCollectionFiltersJsonAdapter(moshi: Moshi) : JsonAdapter<WantToReadCollectionFilters>() {
    /**
     * Each name's index is the selectName result, and it also sets which mask bit (1, 2, 4) that
     * key clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("price", "categories", "available")

    private val nullableWantToReadCollectionFiltersPriceAdapter: JsonAdapter<WantToReadCollectionFiltersPrice?> =
            moshi.adapter(WantToReadCollectionFiltersPrice::class.java, setOf(), "price")

    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), setOf(), "categories")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(), "available")

    /**
     * Reflective constructor lookup is cached here after the first partial object. Concurrent
     * first calls may each look it up, and the last store wins.
     */
    @Volatile
    private var constructorRef: Constructor<WantToReadCollectionFilters>? = null

    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("WantToReadCollectionFilters").append(')') }

    override fun fromJson(reader: JsonReader): WantToReadCollectionFilters {
        var price: WantToReadCollectionFiltersPrice? = null
        var categories: List<Int>? = null
        var available: Int? = null
        // Starts with all bits set. Each key that is read clears its bit, and any bit still set
        // marks a parameter that should use its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    price = nullableWantToReadCollectionFiltersPriceAdapter.fromJson(reader)
                    // Clears bit 1 even when the value is JSON null, so an explicit null stays
                    // null rather than falling back to the default.
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    categories = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    available = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 1, 2 and 4 cleared, meaning every key was present, so no defaults are
        // needed.
        if (mask0 == -8) {
            return WantToReadCollectionFilters(
                    price = price,
                    categories = categories,
                    available = available
            )
        }
        // The default-arguments constructor takes the three parameters, then an Int mask, then the
        // marker type.
        val localConstructor: Constructor<WantToReadCollectionFilters> =
                this.constructorRef ?: WantToReadCollectionFilters::class.java.getDeclaredConstructor(
                WantToReadCollectionFiltersPrice::class.java, List::class.java, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: only "categories" present gives mask -1 and not 2 = -3. Bits 1 and 4 stay set,
        // so price and available take their defaults. The trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
                price,
                categories,
                available,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: WantToReadCollectionFilters?) {
        // Null input is refused here; use nullSafe() for nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        nullableWantToReadCollectionFiltersPriceAdapter.toJson(writer, value.price)
        writer.name("categories")
        nullableListOfIntAdapter.toJson(writer, value.categories)
        writer.name("available")
        nullableIntAdapter.toJson(writer, value.available)
        writer.endObject()
    }
}
