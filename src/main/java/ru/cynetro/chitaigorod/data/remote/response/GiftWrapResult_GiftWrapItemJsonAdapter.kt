/*
 * Reads and writes a GiftWrapItem as a JSON object with a string "image" and an integer "price".
 * fromJson collects keys in any order into nullable locals and skips unknown keys. It builds the
 * item only after the object closes, so the required-key checks run once every key has been seen.
 * toJson writes both keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GiftWrapResult_GiftWrapItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftWrapResult.GiftWrapItem>() {

    /**
     * The index selectName reports follows this list: 0 for "image" and 1 for "price".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "price")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "image")

    /**
     * This price is read as an Int, while GiftWrapResult carries its price as a String. The two
     * prices therefore arrive as different JSON types.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "price")

    override fun fromJson(reader: JsonReader): GiftWrapResult.GiftWrapItem {
        reader.beginObject()
        var image: String? = null
        var price: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "image",
                        "image",
                        reader
                    )
                }
                1 -> {
                    // A JSON null price is rejected here. A repeated "price" key replaces the
                    // earlier value.
                    price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "price",
                        "price",
                        reader
                    )
                }

                -1 -> {
                    // Skipping both the name and the value keeps the reader lined up on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An item object that lacks either key, such as {"image":"a.png"}, throws a
        // missing-property error here.
        return GiftWrapResult.GiftWrapItem(
            image = image ?: throw Util.missingProperty("image", "image", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GiftWrapResult.GiftWrapItem?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("price")
        intAdapter.toJson(writer, value.price)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(${"GiftWrapResult.GiftWrapItem"})"
}
