/*
 * Turns a JSON showcase object into ConstructorPageShowcaseOfProductSet and back. Six field
 * adapters are obtained from the Moshi instance at construction. fromJson loops over the object's
 * keys, matches each one against options by index and sends its value to the matching adapter; any
 * key that never appears stays null. toJson writes all six keys in the order of options. Nested
 * values, such as the filter list, go through the adapters Moshi resolves for their types.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused", "DEPRECATION")
class ConstructorPageShowcaseOfProductSetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConstructorPageShowcaseOfProductSet>() {
    /**
     * Each name's position is the branch number used in fromJson, so reordering this list without
     * also changing the when cases sends values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header", "productSet",
        "appliedFilters", "visibleFilters", "sort", "orderedProductId")
    private val nullableConstructorPageItemHeaderAdapter: JsonAdapter<ConstructorPageItemHeader?>
            = moshi.adapter(ConstructorPageItemHeader::class.java, emptySet(), "header")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "productSet")
    /**
     * Built from List<ConstructorPageShowcaseOfProductSetFilters>, so each array element is
     * decoded by whatever adapter Moshi resolves for the filter class.
     */
    private val nullableListOfConstructorPageShowcaseOfProductSetFiltersAdapter:
                JsonAdapter<List<ConstructorPageShowcaseOfProductSetFilters>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        ConstructorPageShowcaseOfProductSetFilters::class.java), emptySet(), "appliedFilters")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "visibleFilters")
    private val nullableConstructorPageShelfOfProductIdSortAdapter:
                JsonAdapter<ConstructorPageShelfOfProductIdSort?> =
        moshi.adapter(ConstructorPageShelfOfProductIdSort::class.java, emptySet(), "sort")
    /**
     * Int::class.javaObjectType gives the boxed Integer, because a Java generic list cannot take
     * the primitive int.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(), "orderedProductId")

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("ConstructorPageShowcaseOfProductSet")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ConstructorPageShowcaseOfProductSet {
        var header: ConstructorPageItemHeader? = null
        var productSet: String? = null
        var appliedFilters: List<ConstructorPageShowcaseOfProductSetFilters>? = null
        var visibleFilters: List<String>? = null
        var sort: ConstructorPageShelfOfProductIdSort? = null
        var orderedProductId: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> header = nullableConstructorPageItemHeaderAdapter.fromJson(reader)
                1 -> productSet = nullableStringAdapter.fromJson(reader)
                2 -> appliedFilters =
                    nullableListOfConstructorPageShowcaseOfProductSetFiltersAdapter.fromJson(reader)
                3 -> visibleFilters = nullableListOfStringAdapter.fromJson(reader)
                4 -> sort = nullableConstructorPageShelfOfProductIdSortAdapter.fromJson(reader)
                5 -> orderedProductId = nullableListOfIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader on the next key, so
                    // unknown fields in the JSON are ignored instead of causing a failure.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that the reader of the enclosing structure resumes at the
        // right token.
        reader.endObject()
        return ConstructorPageShowcaseOfProductSet(
        header = header,
        productSet = productSet,
        appliedFilters = appliedFilters,
        visibleFilters = visibleFilters,
        sort = sort,
        orderedProductId = orderedProductId
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConstructorPageShowcaseOfProductSet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are still named here; with a writer that does not serialize nulls, those
        // names are dropped from the output.
        writer.beginObject()
        writer.name("header")
        nullableConstructorPageItemHeaderAdapter.toJson(writer, value_.header)
        writer.name("productSet")
        nullableStringAdapter.toJson(writer, value_.productSet)
        writer.name("appliedFilters")
        nullableListOfConstructorPageShowcaseOfProductSetFiltersAdapter.toJson(writer,
            value_.appliedFilters)
        writer.name("visibleFilters")
        nullableListOfStringAdapter.toJson(writer, value_.visibleFilters)
        writer.name("sort")
        nullableConstructorPageShelfOfProductIdSortAdapter.toJson(writer, value_.sort)
        writer.name("orderedProductId")
        nullableListOfIntAdapter.toJson(writer, value_.orderedProductId)
        writer.endObject()
    }
}
