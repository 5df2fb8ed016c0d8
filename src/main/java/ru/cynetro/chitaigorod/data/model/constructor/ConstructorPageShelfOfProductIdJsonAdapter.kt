/*
 * Reads and writes ConstructorPageShelfOfProductId as a flat JSON object with four keys,
 * delegating each value to a Moshi adapter built once per instance. fromJson walks the object key
 * by key and stores matched values in locals that start as null, then calls the constructor a
 * single time. toJson writes all four names in a fixed order, whatever their values.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Generated JsonAdapter for [ConstructorPageShelfOfProductId].
 */
class ConstructorPageShelfOfProductIdJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConstructorPageShelfOfProductId>() {

    /**
     * A key's index here is what selectName returns and what the when below matches on; for
     * example, "sort" gives 2. Both lists must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "header",
        "productId",
        "sort",
        "orderedProductId"
    )

    private val nullableConstructorPageItemHeaderAdapter: JsonAdapter<ConstructorPageItemHeader?> =
        moshi.adapter(ConstructorPageItemHeader::class.java, emptySet(), "header")
    /**
     * One adapter serves both productId and orderedProductId, since both are lists of boxed Int;
     * the "productId" label is only the name passed when it was resolved.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "productId")
    private val nullableConstructorPageShelfOfProductIdSortAdapter: JsonAdapter<ConstructorPageShelfOfProductIdSort?> =
        moshi.adapter(ConstructorPageShelfOfProductIdSort::class.java, emptySet(), "sort")

    override fun toString(): String = "GeneratedJsonAdapter(ConstructorPageShelfOfProductId)"

    /**
     * Every local starts null and nothing checks them afterwards, so an empty object {} yields an
     * instance with all four properties null.
     */
    override fun fromJson(reader: JsonReader): ConstructorPageShelfOfProductId? {
        reader.beginObject()

        var header: ConstructorPageItemHeader? = null
        var productId: List<Int>? = null
        var sort: ConstructorPageShelfOfProductIdSort? = null
        var orderedProductId: List<Int>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the key is not in the table; skipping both the name and its value
                    // leaves the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> header = nullableConstructorPageItemHeaderAdapter.fromJson(reader)
                1 -> productId = nullableListOfIntAdapter.fromJson(reader)
                2 -> sort = nullableConstructorPageShelfOfProductIdSortAdapter.fromJson(reader)
                3 -> orderedProductId = nullableListOfIntAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return ConstructorPageShelfOfProductId(
            header,
            productId,
            sort,
            orderedProductId
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConstructorPageShelfOfProductId?) {
        // Rejects null up front so that the body can read value_'s properties without checks.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("header")
        nullableConstructorPageItemHeaderAdapter.toJson(writer, value_.header)

        writer.name("productId")
        nullableListOfIntAdapter.toJson(writer, value_.productId)

        writer.name("sort")
        nullableConstructorPageShelfOfProductIdSortAdapter.toJson(writer, value_.sort)

        writer.name("orderedProductId")
        nullableListOfIntAdapter.toJson(writer, value_.orderedProductId)

        writer.endObject()
    }
}
