/*
 * Decodes one facet attribute JSON object into GetFacetDataItemAttribute. It reads the object
 * whole into a map and lets its "type" string decide how "values" is shaped: a list of
 * FacetListValue, a single FacetRangeValues, or a single CustomerCityShopsValues. A private Moshi
 * converts the already-read values through fromJsonValue. Unrecognised types, and range or shop
 * values that decode to null, return null instead of an attribute, so callers must accept nulls.
 */
package app.json.adapters2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult.GetFacetDataItem
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute

class GetFacetDataItemAttributeAdapter : JsonAdapter<GetFacetDataItemAttribute>() {
    /**
     * Plain instance with no custom adapters, used only to convert already-parsed map and list
     * values.
     */
    private val moshi = Moshi.Builder().build()

    override fun fromJson(reader: JsonReader): GetFacetDataItemAttribute? {
        val root = reader.readJsonValue() as Map<*, *>
        // Stray quote characters are stripped; a missing type becomes "null", which matches no
        // branch and ends in the null result.
        val typeFilter = root["type"].toString().replace("\"", "")
        val titleFilter = root["title"].toString().replace("\"", "")

        return when (typeFilter) {
            GetFacetDataItemAttribute.GetFacetDataItemType.BOOL.type -> {
                val valueList =
                    (root["values"] as List<*>?)?.map {
                        moshi.adapter(GetFacetDataItem.FacetListValue::class.java).fromJsonValue(it) as GetFacetDataItem.FacetListValue?
                    } ?: emptyList()
                GetFacetDataItemAttribute(
                    suggestionPlaceholder = null,
                    title = titleFilter,
                    type = GetFacetDataItemAttribute.GetFacetDataItemType.BOOL,
                    values = valueList
                )
            }
            GetFacetDataItemAttribute.GetFacetDataItemType.RANGE.type -> {
                val valueObject = (moshi.adapter(GetFacetDataItem.FacetRangeValues::class.java).fromJsonValue(root["values"]) as GetFacetDataItem.FacetRangeValues?)
                // Decoding yields null when the values entry is null or absent, and the whole
                // attribute is then dropped as null.
                if (valueObject != null) {
                    GetFacetDataItemAttribute(
                        suggestionPlaceholder = null,
                        title = titleFilter,
                        type = GetFacetDataItemAttribute.GetFacetDataItemType.RANGE,
                        values = valueObject
                    )
                } else null
            }
            GetFacetDataItemAttribute.GetFacetDataItemType.LIST_VALUES.type,
            GetFacetDataItemAttribute.GetFacetDataItemType.SUGGESTION_LIST_VALUE.type,
            GetFacetDataItemAttribute.GetFacetDataItemType.CATEGORIES.type -> {
                val valueList =
                    (root["values"] as List<*>?)?.map {
                        moshi.adapter(GetFacetDataItem.FacetListValue::class.java).fromJsonValue(it) as GetFacetDataItem.FacetListValue?
                    } ?: emptyList()
                // A missing key yields an empty string.
                val suggestionPlaceholder = try { root["suggestionPlaceholder"]?.toString() ?: "" } catch (e: Exception) { "" }
                GetFacetDataItemAttribute(
                    title = titleFilter,
                    type = when (typeFilter) {
                        GetFacetDataItemAttribute.GetFacetDataItemType.LIST_VALUES.type -> GetFacetDataItemAttribute.GetFacetDataItemType.LIST_VALUES
                        GetFacetDataItemAttribute.GetFacetDataItemType.SUGGESTION_LIST_VALUE.type -> GetFacetDataItemAttribute.GetFacetDataItemType.SUGGESTION_LIST_VALUE
                        GetFacetDataItemAttribute.GetFacetDataItemType.CATEGORIES.type -> GetFacetDataItemAttribute.GetFacetDataItemType.CATEGORIES
                        else -> throw Throwable("Incompatible types")
                    },
                    values = valueList,
                    suggestionPlaceholder = suggestionPlaceholder
                )
            }
            GetFacetDataItemAttribute.GetFacetDataItemType.CUSTOMER_CITY_SHOPS.type -> {
                // Same rule as RANGE: a null decoded value drops the attribute.
                val valueObject = (moshi.adapter(GetFacetDataItem.CustomerCityShopsValues::class.java).fromJsonValue(root["values"]) as GetFacetDataItem.CustomerCityShopsValues?)
                if (valueObject != null) {
                    GetFacetDataItemAttribute(
                        suggestionPlaceholder = null,
                        title = titleFilter,
                        type = GetFacetDataItemAttribute.GetFacetDataItemType.CUSTOMER_CITY_SHOPS,
                        values = valueObject
                    )
                } else null
            }
            else -> {
                null
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: GetFacetDataItemAttribute?) {
        throw UnsupportedOperationException("Not implemented")
    }
}
