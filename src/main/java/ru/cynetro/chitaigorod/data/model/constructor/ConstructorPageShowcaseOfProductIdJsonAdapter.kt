/*
 * Reads and writes ConstructorPageShowcaseOfProductId as a JSON object with five keys. Each value
 * goes through a Moshi adapter resolved once in the constructor. fromJson loops over the keys,
 * routes each matched one to its adapter and builds the instance after endObject. toJson writes
 * every property under its fixed name in declaration order. The header, int-list and sort adapters
 * match those of the shelf adapter, and this one adds a string-list adapter for visibleFilters.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Generated JsonAdapter for [ConstructorPageShowcaseOfProductId].
 */
class ConstructorPageShowcaseOfProductIdJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConstructorPageShowcaseOfProductId>() {

    /**
     * Positions here drive the when in fromJson, so "orderedProductId" gives 4; adding or
     * reordering a name means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "header",
        "productId",
        "visibleFilters",
        "sort",
        "orderedProductId"
    )

    private val nullableConstructorPageItemHeaderAdapter: JsonAdapter<ConstructorPageItemHeader?> =
        moshi.adapter(ConstructorPageItemHeader::class.java, emptySet(), "header")
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "productId")
    /**
     * Resolved for visibleFilters alone, the only property holding strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "visibleFilters")
    private val nullableConstructorPageShelfOfProductIdSortAdapter: JsonAdapter<ConstructorPageShelfOfProductIdSort?> =
        moshi.adapter(ConstructorPageShelfOfProductIdSort::class.java, emptySet(), "sort")

    override fun toString(): String = "GeneratedJsonAdapter(ConstructorPageShowcaseOfProductId)"

    /**
     * beginObject expects an object token at the reader's position. A key that never appears
     * leaves its property null, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ConstructorPageShowcaseOfProductId? {
        reader.beginObject()

        var header: ConstructorPageItemHeader? = null
        var productId: List<Int>? = null
        var visibleFilters: List<String>? = null
        var sort: ConstructorPageShelfOfProductIdSort? = null
        var orderedProductId: List<Int>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any key outside the five names is consumed with its whole value so that
                    // parsing can continue.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> header = nullableConstructorPageItemHeaderAdapter.fromJson(reader)
                1 -> productId = nullableListOfIntAdapter.fromJson(reader)
                2 -> visibleFilters = nullableListOfStringAdapter.fromJson(reader)
                3 -> sort = nullableConstructorPageShelfOfProductIdSortAdapter.fromJson(reader)
                4 -> orderedProductId = nullableListOfIntAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return ConstructorPageShowcaseOfProductId(
            header,
            productId,
            visibleFilters,
            sort,
            orderedProductId
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConstructorPageShowcaseOfProductId?) {
        // The message points callers to nullSafe(), which writes a JSON null instead.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("header")
        nullableConstructorPageItemHeaderAdapter.toJson(writer, value_.header)

        writer.name("productId")
        nullableListOfIntAdapter.toJson(writer, value_.productId)

        writer.name("visibleFilters")
        nullableListOfStringAdapter.toJson(writer, value_.visibleFilters)

        writer.name("sort")
        nullableConstructorPageShelfOfProductIdSortAdapter.toJson(writer, value_.sort)

        writer.name("orderedProductId")
        // This reuses the productId adapter, so both id lists are written the same way.
        nullableListOfIntAdapter.toJson(writer, value_.orderedProductId)

        writer.endObject()
    }
}
