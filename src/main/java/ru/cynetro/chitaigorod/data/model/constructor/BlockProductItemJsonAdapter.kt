/*
 * Converts BlockProductItem to and from JSON with Moshi. Reading walks the object once, matching
 * each key against a fixed option list and handing the value to a per-field nullable adapter, so a
 * missing key leaves its field null. Writing emits all three keys in a fixed order, nulls
 * included. The three delegate adapters are taken from the Moshi instance at construction and
 * reused on every call.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BlockProductItemJsonAdapter(moshi: Moshi) : JsonAdapter<BlockProductItem>() {
    /**
     * Option indexes 0, 1 and 2 must stay in step with the branches in fromJson and with the key
     * names written in toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "overriddenProperties", "quote")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "productId")

    private val nullableProductItemOverriddenPropertiesAdapter: JsonAdapter<ProductItemOverriddenProperties?> =
        moshi.adapter(ProductItemOverriddenProperties::class.java, emptySet(), "overriddenProperties")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "quote")

    override fun toString(): String = buildString(38) {
                append("GeneratedJsonAdapter(").append("BlockProductItem").append(')') }

    override fun fromJson(reader: JsonReader): BlockProductItem {
        reader.beginObject()
        var productId: Int? = null
        var overriddenProperties: ProductItemOverriddenProperties? = null
        var quote: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productId = nullableIntAdapter.fromJson(reader)
                1 -> overriddenProperties = nullableProductItemOverriddenPropertiesAdapter.fromJson(reader)
                2 -> quote = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BlockProductItem(
            productId = productId,
            overriddenProperties = overriddenProperties,
            quote = quote
        )
    }

    override fun toJson(writer: JsonWriter, value: BlockProductItem?) {
        // A null item is rejected with an exception instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        nullableIntAdapter.toJson(writer, value.productId)
        writer.name("overriddenProperties")
        nullableProductItemOverriddenPropertiesAdapter.toJson(writer, value.overriddenProperties)
        writer.name("quote")
        nullableStringAdapter.toJson(writer, value.quote)
        writer.endObject()
    }
}
