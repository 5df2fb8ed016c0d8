/*
 * Converts ProductReserveInfo to and from JSON objects with Moshi. fromJson walks the object's
 * keys, matches each one by index against options, and decodes its value with one of four delegate
 * adapters. It skips unknown keys and enforces that button_status and favorite_shop are present
 * and non-null. toJson writes all eight keys in a fixed order from the object's fields.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductReserveInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ProductReserveInfo>() {
    /**
     * The position of each name here is the index that the when branches in fromJson expect, from
     * 0 for total_shops to 7 for favorite_shop. Reordering this list without reordering the
     * branches would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total_shops", "check_available_in_shop",
            "storage", "description", "suspend_rule", "city_status", "button_status", "favorite_shop")

    /**
     * One adapter serves all four nullable Int fields: total_shops, check_available_in_shop,
     * storage and city_status.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "totalShops")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "description")

    /**
     * Used only for button_status, which the model holds as a non-null Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "_mapButtonStatus")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "favoriteShop")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ProductReserveInfo").append(')')
    }

    /**
     * Every local starts as null, even for the non-null fields, so a key that never appears can be
     * detected after the loop.
     */
    override fun fromJson(reader: JsonReader): ProductReserveInfo? {
        var totalShops: Int? = null
        var checkAvailableInShop: Int? = null
        var storage: Int? = null
        var description: String? = null
        var suspendRule: String? = null
        var cityStatus: Int? = null
        var mapButtonStatus: Int? = null
        var favoriteShop: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> totalShops = nullableIntAdapter.fromJson(reader)
                1 -> checkAvailableInShop = nullableIntAdapter.fromJson(reader)
                2 -> storage = nullableIntAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> suspendRule = nullableStringAdapter.fromJson(reader)
                5 -> cityStatus = nullableIntAdapter.fromJson(reader)
                // An explicit JSON null for button_status or favorite_shop throws unexpectedNull
                // right away. An absent key is caught later by missingProperty.
                6 -> mapButtonStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_mapButtonStatus", "button_status", reader)
                7 -> favoriteShop = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favoriteShop", "favorite_shop", reader)
                -1 -> {
                    // -1 means the key is not in options. Both the name and its value are skipped
                    // so that the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent optional keys leave their fields null. The two required ones throw if they were
        // never seen.
        return ProductReserveInfo(
                totalShops = totalShops,
                checkAvailableInShop = checkAvailableInShop,
                storage = storage,
                description = description,
                suspendRule = suspendRule,
                _cityAvailabilityProductStatus = cityStatus,
                _mapButtonStatus = mapButtonStatus ?: throw Util.missingProperty("_mapButtonStatus", "button_status", reader),
                favoriteShop = favoriteShop ?: throw Util.missingProperty("favoriteShop", "favorite_shop", reader)
        )
    }

    override fun toJson(
            writer: JsonWriter,
            value: ProductReserveInfo?
    ) {
        // A null value is rejected rather than written as JSON null. Callers must wrap the adapter
        // with nullSafe() to allow null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("total_shops")
        nullableIntAdapter.toJson(writer, value.totalShops)
        writer.name("check_available_in_shop")
        nullableIntAdapter.toJson(writer, value.checkAvailableInShop)
        writer.name("storage")
        nullableIntAdapter.toJson(writer, value.storage)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("suspend_rule")
        nullableStringAdapter.toJson(writer, value.suspendRule)
        writer.name("city_status")
        nullableIntAdapter.toJson(writer, value._cityAvailabilityProductStatus)
        writer.name("button_status")
        intAdapter.toJson(writer, value._mapButtonStatus)
        writer.name("favorite_shop")
        booleanAdapter.toJson(writer, value.favoriteShop)
        writer.endObject()
    }
}
