/*
 * Reads and writes a DashboardNamedCollection as a JSON object with the keys "name" and "items".
 * The string goes to Moshi's String adapter and the list to a Product list adapter taken from the
 * given Moshi. fromJson fills two locals and skips unknown keys, and toJson writes both keys in
 * the same order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class DashboardNamedCollectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DashboardNamedCollection>() {

    /**
     * Indexes 0 and 1 are the branch numbers in fromJson, so swapping these keys would swap the
     * two fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "items")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableListOfProductAdapter: JsonAdapter<List<Product>?> = moshi.adapter<List<Product>>(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(), "items")

    @Volatile
    private var constructorRef: Constructor<DashboardNamedCollection>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DashboardNamedCollection)"

    override fun fromJson(reader: JsonReader): DashboardNamedCollection {
        var name: String? = null
        var items: List<Product>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> items = nullableListOfProductAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // defaultNameRes is never read from JSON, so it always takes its constructor default of
        // null. A missing key leaves name or items null.
        return DashboardNamedCollection(
            name = name,
            items = items
        )
    }

    override fun toJson(writer: JsonWriter, value_: DashboardNamedCollection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // defaultNameRes is not written either, so a value set there is lost after a write
        // followed by a read.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("items")
        nullableListOfProductAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
