/*
 * Turns a JSON filter object into ConstructorPageShowcaseOfProductSetFilters and back. fromJson
 * walks the object's keys once, matches each one against options and hands its value to the
 * adapter for that field. toJson writes the three keys in a fixed order. The three field adapters
 * are fetched from the Moshi instance once, at construction, and reused on every call.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "DEPRECATION")
class ConstructorPageShowcaseOfProductSetFiltersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConstructorPageShowcaseOfProductSetFilters>() {
    /**
     * Index order here must match the when branches in fromJson: id is 0, type is 1, value is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "value")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableConstructorPageFacetItemTypeAdapter:
                JsonAdapter<ConstructorPageShowcaseOfProductSetFilters.ConstructorPageFacetItemType?> =
        moshi.adapter(ConstructorPageShowcaseOfProductSetFilters.ConstructorPageFacetItemType::class.java,
        emptySet(), "type")
    /**
     * An Any adapter keeps the value untyped, so {"min":1,"max":5} arrives as a Map with Double
     * numbers, not as ProductFilterRangeValue.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java,
        emptySet(), "value")

    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("ConstructorPageShowcaseOfProductSetFilters")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ConstructorPageShowcaseOfProductSetFilters {
        var id: String? = null
        var type: ConstructorPageShowcaseOfProductSetFilters.ConstructorPageFacetItemType? = null
        var value: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a key that never appears leaves its
            // field null.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> type = nullableConstructorPageFacetItemTypeAdapter.fromJson(reader)
                2 -> value = nullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConstructorPageShowcaseOfProductSetFilters(
        id = id,
        type = type,
        value = value
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConstructorPageShowcaseOfProductSetFilters?) {
        // A null filter is rejected here, and the message tells callers to wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("type")
        nullableConstructorPageFacetItemTypeAdapter.toJson(writer, value_.type)
        writer.name("value")
        nullableAnyAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
