/*
 * Decodes one showcase filter JSON object into ConstructorPageShowcaseOfProductSetFilters.
 * fromJson reads the whole object into a generic map and takes "id" and "type" as strings. The
 * "type" string then picks how the "value" entry is converted, using a private Moshi instance to
 * turn the already-read value into a typed one. Each recognised type string yields its matching
 * enum constant, and any other string yields UNKNOWN.
 */
package app.json.adapters2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageShowcaseOfProductSetFilters

/**
 * The opt-in covers the reified adapter<T>() extension, which builds its adapter from typeOf.
 */
@OptIn(ExperimentalStdlibApi::class)
class ConstructorPageShowcaseFiltersAdapter : JsonAdapter<ConstructorPageShowcaseOfProductSetFilters>() {
    /**
     * Has no custom adapters; it only converts values that readJsonValue has already parsed,
     * through fromJsonValue.
     */
    private val moshi = Moshi.Builder().build()

    override fun fromJson(reader: JsonReader): ConstructorPageShowcaseOfProductSetFilters {
        // Consumes the whole object at once; a JSON array or null here fails the cast with an
        // exception.
        val root = reader.readJsonValue() as Map<*, *>
        // Missing keys become the string "null", and numbers arrive as Double, so an id of 12
        // becomes "12.0".
        val idFilter = root["id"].toString()
        val typeFilter = root["type"].toString()
        val map = root["value"]
        // The shape of "value" depends on the filter type; unknown types carry no value
        return when (typeFilter) {
            ConstructorPageShowcaseOfProductSetFilters.ConstructorPageFacetItemType.LIST_VALUES.type -> {
                val valueObject =
                    moshi.adapter<List<Int>>().fromJsonValue(map)
                ConstructorPageShowcaseOfProductSetFilters(
                    id = idFilter,
                    type = ConstructorPageShowcaseOfProductSetFilters.ConstructorPageFacetItemType.LIST_VALUES,
                    value = valueObject
                )
            }
            ConstructorPageShowcaseOfProductSetFilters.ConstructorPageFacetItemType.BOOL.type -> {
                val valueObject = moshi.adapter<Boolean>().fromJsonValue(map)
                ConstructorPageShowcaseOfProductSetFilters(
                    id = idFilter,
                    type = ConstructorPageShowcaseOfProductSetFilters.ConstructorPageFacetItemType.BOOL,
                    value = valueObject
                )
            }
            ConstructorPageShowcaseOfProductSetFilters.ConstructorPageFacetItemType.RANGE.type -> {
                val valueObject = moshi.adapter<ConstructorPageShowcaseOfProductSetFilters.ProductFilterRangeValue>().fromJsonValue(map)
                ConstructorPageShowcaseOfProductSetFilters(
                    id = idFilter,
                    type = ConstructorPageShowcaseOfProductSetFilters.ConstructorPageFacetItemType.RANGE,
                    value = valueObject
                )
            }
            ConstructorPageShowcaseOfProductSetFilters.ConstructorPageFacetItemType.CONCRETE_VALUE.type -> {
                // Kept as raw text, so a number 5 becomes "5.0" and a missing value becomes
                // "null".
                val valueObject = map.toString()
                ConstructorPageShowcaseOfProductSetFilters(
                    id = idFilter,
                    type = ConstructorPageShowcaseOfProductSetFilters.ConstructorPageFacetItemType.CONCRETE_VALUE,
                    value = valueObject
                )
            }
            ConstructorPageShowcaseOfProductSetFilters.ConstructorPageFacetItemType.SUGGESTION_LIST_VALUE.type -> {
                val valueObject =
                    moshi.adapter<List<Int>>().fromJsonValue(map)
                ConstructorPageShowcaseOfProductSetFilters(
                    id = idFilter,
                    type = ConstructorPageShowcaseOfProductSetFilters.ConstructorPageFacetItemType.SUGGESTION_LIST_VALUE,
                    value = valueObject
                )
            }
            else -> {
                // The id is still kept, so unrecognised filters come back with no value instead of
                // being dropped.
                ConstructorPageShowcaseOfProductSetFilters(
                    id = idFilter,
                    type = ConstructorPageShowcaseOfProductSetFilters.ConstructorPageFacetItemType.UNKNOWN,
                    value = null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: ConstructorPageShowcaseOfProductSetFilters?) {
        TODO("Not yet implemented")
    }

}
