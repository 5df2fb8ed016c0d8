/*
 * Reads and writes GetFacetDataItemAttribute as a JSON object in which title, type and values are
 * required and suggestionPlaceholder is optional. fromJson matches each name against options and
 * hands the value to the adapter for that field's type. It skips unknown keys and builds the
 * object once endObject has succeeded. toJson always writes the four names in the same order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType

class GetFacetResult_GetFacetDataItem_GetFacetDataItemAttributeJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetFacetDataItemAttribute>() {
  /**
   * Positions 0 to 3 here are the branch numbers in the when of fromJson, so both must change
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("suggestionPlaceholder", "title",
      "type", "values")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "suggestionPlaceholder")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * type is decoded by whatever adapter Moshi supplies for GetFacetDataItemType, and a null result
   * from it is rejected as unexpected.
   */
  private val getFacetDataItemTypeAdapter: JsonAdapter<GetFacetDataItemType> =
      moshi.adapter(GetFacetDataItemType::class.java, emptySet(), "type")

  /**
   * values is typed Any, so Moshi's object adapter keeps the raw JSON shape, with objects as maps,
   * arrays as lists and numbers as doubles; a JSON null is still rejected below.
   */
  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(),
      "values")

  override fun toString(): String = buildString(79) { append("GeneratedJsonAdapter(").append("GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute")
      append(')') }

  override fun fromJson(reader: JsonReader): GetFacetDataItemAttribute {
    var suggestionPlaceholder: String? = null
    var title: String? = null
    var type: GetFacetDataItemType? = null
    var values: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null and a missing key both leave suggestionPlaceholder null, and neither
            // raises an error.
            suggestionPlaceholder = nullableStringAdapter.fromJson(reader)
          
        }
        1 -> {
            title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                reader)
        }
        2 -> {
            type = getFacetDataItemTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                "type", reader)
        }
        3 -> {
            values = anyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values", "values",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in the order title, type, values, so an empty object {} reports
    // title as missing; a null suggestionPlaceholder passes through unchanged.
    return GetFacetDataItemAttribute(
        suggestionPlaceholder = suggestionPlaceholder,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        values = values ?: throw Util.missingProperty("values", "values", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetFacetDataItemAttribute?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggestionPlaceholder")
    nullableStringAdapter.toJson(writer, value_.suggestionPlaceholder)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("type")
    getFacetDataItemTypeAdapter.toJson(writer, value_.type)
    writer.name("values")
    anyAdapter.toJson(writer, value_.values)
    writer.endObject()
  }
}
