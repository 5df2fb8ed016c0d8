/*
 * Reads and writes ConstructorShowcaseFromFilter as a JSON object. When the adapter is built, it
 * fetches five delegate adapters from Moshi: two for single nested objects and three for lists.
 * The list types are built with Types.newParameterizedType, because a raw List class carries no
 * element type. fromJson sends each key, by its index in the options table, into a local variable
 * and builds the object after endObject. toJson emits the same five keys in the same order.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ConstructorShowcaseFromFilterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConstructorShowcaseFromFilter>() {
    /**
     * The when in fromJson depends on this order: header is index 0 and orderedProductId is index
     * 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header", "appliedFilters",
            "visibleFilters", "sort", "orderedProductId")

    private val nullableConstructorPageItemHeaderAdapter: JsonAdapter<ConstructorPageItemHeader?> =
            moshi.adapter(ConstructorPageItemHeader::class.java, emptySet(), "header")

    /**
     * The parameterized List type makes Moshi parse each array entry with the adapter for
     * ConstructorPageShowcaseOfProductSetFilters.
     */
    private val nullableListOfConstructorPageShowcaseOfProductSetFiltersAdapter: JsonAdapter<List<ConstructorPageShowcaseOfProductSetFilters>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ConstructorPageShowcaseOfProductSetFilters::class.java), emptySet(), "appliedFilters")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "visibleFilters")

    private val nullableConstructorPageShelfOfProductIdSortAdapter: JsonAdapter<ConstructorPageShelfOfProductIdSort?> =
            moshi.adapter(ConstructorPageShelfOfProductIdSort::class.java, emptySet(), "sort")

    /**
     * The elements use the boxed Integer type. A JSON null for the whole key gives a null list,
     * not an empty one.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Int::class.javaObjectType), emptySet(), "orderedProductId")

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ConstructorShowcaseFromFilter").append(')')
    }

    /**
     * Example: {"sort": {...}, "extra": 1} yields an object with only sort set. "extra" is
     * skipped, and the other four fields stay null.
     */
    override fun fromJson(reader: JsonReader): ConstructorShowcaseFromFilter {
        var header: ConstructorPageItemHeader? = null
        var appliedFilters: List<ConstructorPageShowcaseOfProductSetFilters>? = null
        var visibleFilters: List<String>? = null
        var sort: ConstructorPageShelfOfProductIdSort? = null
        var orderedProductId: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> header = nullableConstructorPageItemHeaderAdapter.fromJson(reader)
                1 -> appliedFilters =
                        nullableListOfConstructorPageShowcaseOfProductSetFiltersAdapter.fromJson(reader)
                2 -> visibleFilters = nullableListOfStringAdapter.fromJson(reader)
                3 -> sort = nullableConstructorPageShelfOfProductIdSortAdapter.fromJson(reader)
                4 -> orderedProductId = nullableListOfIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping only the name would leave the reader on a value where selectName
                    // expects a name. skipValue also consumes nested arrays and objects.
                    reader.skipValue()
                }
            }
        }
        // The reader must be past this object's closing brace before the constructed value is
        // returned.
        reader.endObject()
        return ConstructorShowcaseFromFilter(
                header = header,
                appliedFilters = appliedFilters,
                visibleFilters = visibleFilters,
                sort = sort,
                orderedProductId = orderedProductId
        )
    }

    /**
     * Null fields go to their delegates, while a null argument throws. Because keys follow options
     * order, output read back through fromJson restores every field.
     */
    override fun toJson(writer: JsonWriter, value: ConstructorShowcaseFromFilter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        nullableConstructorPageItemHeaderAdapter.toJson(writer, value.header)
        writer.name("appliedFilters")
        nullableListOfConstructorPageShowcaseOfProductSetFiltersAdapter
                .toJson(writer, value.appliedFilters)
        writer.name("visibleFilters")
        nullableListOfStringAdapter.toJson(writer, value.visibleFilters)
        writer.name("sort")
        nullableConstructorPageShelfOfProductIdSortAdapter.toJson(writer, value.sort)
        writer.name("orderedProductId")
        nullableListOfIntAdapter.toJson(writer, value.orderedProductId)
        writer.endObject()
    }
}
