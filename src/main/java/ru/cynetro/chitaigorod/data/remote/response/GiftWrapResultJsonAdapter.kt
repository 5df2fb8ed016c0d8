/*
 * Converts between GiftWrapResult and a JSON object with "items" and "price" keys. It hands the
 * item list to a Moshi adapter for List<GiftWrapItem> and the price to a String adapter. fromJson
 * reads keys in any order into local variables and builds the result only after endObject. toJson
 * always writes the two keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GiftWrapResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftWrapResult>() {

    /**
     * The position of each name is what selectName returns: 0 for "items" and 1 for "price". The
     * when branches in fromJson test these indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "price")

    private val listOfGiftWrapItemAdapter: JsonAdapter<List<GiftWrapResult.GiftWrapItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                GiftWrapResult.GiftWrapItem::class.java
            ),
            emptySet(),
            "items"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "price")

    override fun fromJson(reader: JsonReader): GiftWrapResult {
        reader.beginObject()
        var items: List<GiftWrapResult.GiftWrapItem>? = null
        var price: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required key fails at once. If a key appears twice, the
                    // later value replaces the earlier one.
                    items = listOfGiftWrapItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "items",
                        "items",
                        reader
                    )
                }
                1 -> {
                    price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "price",
                        "price",
                        reader
                    )
                }

                -1 -> {
                    // In {"items":[],"price":"199","extra":1}, "extra" gives -1. Both its name and
                    // its value must be consumed, or the loop would read the value as the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws here, so {"items":[]} fails even though items was read.
        return GiftWrapResult(
            items = items ?: throw Util.missingProperty("items", "items", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GiftWrapResult?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("items")
        listOfGiftWrapItemAdapter.toJson(writer, value.items)
        writer.name("price")
        stringAdapter.toJson(writer, value.price)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(${"GiftWrapResult"})"
}
