/*
 * Converts Stock to and from JSON, requiring id to be present and non-null while every other field
 * stays optional. Reading gathers values into locals and builds Stock after the object closes.
 * Writing emits all six keys in one fixed order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StockJsonAdapter(moshi: Moshi) : JsonAdapter<Stock>() {
    /**
     * Indices 0 to 5 here must line up with the when branches below.
     */
    private val options = JsonReader.Options.of(
        "id", "image", "target", "type", "link", "promotion_name"
    )

    /**
     * Int::class.java is the primitive int type here, unlike the Int object type used for the
     * nullable id in SpecialOfferJsonAdapter.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "image")
    private val nullableStockTargetAdapter =
        moshi.adapter<StockTarget?>(StockTarget::class.java, emptySet(), "target")

    /**
     * 27 matches the built text length: 21 prefix characters, 5 for the class name and 1
     * parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Stock").append(')')
    }

    override fun fromJson(reader: JsonReader): Stock {
        var id: Int? = null
        var image: String? = null
        var target: StockTarget? = null
        var type: String? = null
        var link: String? = null
        var promotionName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null id fails at once with an error that names the property and the reader
                // path, instead of being stored.
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }
                // The remaining fields accept absent keys or JSON null and stay null.
                1 -> image = nullableStringAdapter.fromJson(reader)
                2 -> target = nullableStockTargetAdapter.fromJson(reader)
                3 -> type = nullableStringAdapter.fromJson(reader)
                4 -> link = nullableStringAdapter.fromJson(reader)
                5 -> promotionName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An id never seen in the object fails here with missingProperty, after the whole object
        // has been read.
        return Stock(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            image = image,
            target = target,
            type = type,
            link = link,
            promotionName = promotionName
        )
    }

    override fun toJson(writer: JsonWriter, value_: Stock?) {
        // Only a null Stock is rejected; its nullable fields go to their adapters unchanged.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("target")
        nullableStockTargetAdapter.toJson(writer, value_.target)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("promotion_name")
        nullableStringAdapter.toJson(writer, value_.promotionName)
        writer.endObject()
    }
}
