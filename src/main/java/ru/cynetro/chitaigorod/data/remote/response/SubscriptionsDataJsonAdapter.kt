/*
 * Reads and writes SubscriptionsData, mapping the JSON key "items" to the products property. The
 * list goes through the adapter Moshi supplies for List<Product>, which handles each element.
 * Every other key is skipped, and a missing "items" leaves products null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ru.cynetro.chitaigorod.data.model.Product

class SubscriptionsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionsData>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("items")

    /**
     * newParameterizedType builds the List<Product> type, so Moshi looks up a list adapter that
     * knows the element type rather than a raw List. The "products" argument only labels the
     * lookup.
     */
    private val nullableListOfProductAdapter: JsonAdapter<List<Product>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(), "products")

    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(").append("SubscriptionsData").append(')')
        }

    override fun fromJson(reader: JsonReader): SubscriptionsData? {
        var products: List<Product>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> products =
                    nullableListOfProductAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubscriptionsData(
            products = products
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The written key is "items", matching the read side, not the property name.
        writer.name("items")
        nullableListOfProductAdapter.toJson(writer, value_.products)
        writer.endObject()
    }
}
