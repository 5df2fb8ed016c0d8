/*
 * Converts ReserveCart to and from JSON with Moshi, passing each property to an adapter for its
 * type. fromJson walks the object's keys and matches them by index against the options table. It
 * keeps each value in a nullable local and skips unknown keys, and only after endObject does it
 * check that all three were present. toJson writes the three keys in a fixed order. Both
 * directions reject nulls: a JSON null value, a missing key or a null ReserveCart throws instead
 * of giving a partial object.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReserveCartJsonAdapter(moshi: Moshi) : JsonAdapter<ReserveCart>() {

    /**
     * selectName returns 0, 1 or 2 in this key order, so the when branches depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shop", "quantity", "items")
    private val shopAdapter: JsonAdapter<Shop> = moshi.adapter(Shop::class.java, setOf(), "shop")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "quantity")
    private val productMainInfoAdapter: JsonAdapter<ProductMainInfo> = moshi.adapter(ProductMainInfo::class.java, setOf(), "item")

    /**
     * The capacity 33 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 11 for
     * "ReserveCart" and 1 for ")".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ReserveCart").append(')')
    }

    override fun fromJson(reader: JsonReader): ReserveCart {
        reader.beginObject()
        var shop: Shop? = null
        var quantity: Int? = null
        var productMainInfo: ProductMainInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws at once, and the error names both the property and the
                    // key.
                    shop = shopAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shop", "shop", reader)
                }

                1 -> {
                    quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "quantity",
                        "quantity",
                        reader
                    )
                }

                2 -> {
                    // The property is item but the JSON key is items, and the error names both.
                    productMainInfo = productMainInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "item",
                        "items",
                        reader
                    )
                }

                -1 -> {
                    // Unknown keys are skipped, name and value both, so the reader stays aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value; for example, quantity 2 then 3 gives 3.
        return ReserveCart(
            shop = shop ?: throw Util.missingProperty("shop", "shop", reader),
            quantity = quantity ?: throw Util.missingProperty(
                "quantity",
                "quantity",
                reader
            ),
            item = productMainInfo ?: throw Util.missingProperty("item", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ReserveCart?) {
        if (value == null) {
            // Nullable values must be wrapped in nullSafe before they reach this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shop")
        shopAdapter.toJson(writer, value.shop)
        writer.name("quantity")
        intAdapter.toJson(writer, value.quantity)
        writer.name("items")
        productMainInfoAdapter.toJson(writer, value.item)
        writer.endObject()
    }
}
