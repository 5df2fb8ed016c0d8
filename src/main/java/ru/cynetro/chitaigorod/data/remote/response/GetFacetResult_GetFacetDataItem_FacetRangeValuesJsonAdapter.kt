/*
 * Reads and writes FacetRangeValues as a JSON object with four numeric fields. maxValue and
 * minValue must be present and non-null, while the two applied bounds may be absent or null.
 * fromJson gathers fields in any order into local variables and skips unknown names. It checks
 * required fields only after the object closes, so an explicit null and a missing key fail with
 * different errors. toJson writes all four names in one fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult.GetFacetDataItem.FacetRangeValues

class GetFacetResult_GetFacetDataItem_FacetRangeValuesJsonAdapter(moshi: Moshi) :
    JsonAdapter<FacetRangeValues>() {
  /**
   * Each name's position is the index selectName returns in fromJson, so reordering these strings
   * means renumbering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("maxValue", "minValue",
      "appliedMaxValue", "appliedMinValue")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "maxValue")

  /**
   * javaObjectType asks Moshi for the boxed Double adapter, which lets the applied bounds be read
   * and written as null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "appliedMaxValue")

  override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("GetFacetResult.GetFacetDataItem.FacetRangeValues")
      append(')') }

  override fun fromJson(reader: JsonReader): FacetRangeValues {
    // A repeated key overwrites the earlier value, so the last occurrence in the object wins.
    var maxValue: Double? = null
    var minValue: Double? = null
    var appliedMaxValue: Double? = null
    var appliedMinValue: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            maxValue = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxValue",
                "maxValue", reader)
        }
        1 -> {
            minValue = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minValue",
                "minValue", reader)
        }
        2 -> {
            appliedMaxValue = nullableDoubleAdapter.fromJson(reader)
          
        }
        3 -> {
            appliedMinValue = nullableDoubleAdapter.fromJson(reader)
          
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {} fails here on maxValue before minValue is ever checked, and
    // {"maxValue":5,"minValue":1} gives both applied bounds as null.
    return FacetRangeValues(
        maxValue = maxValue ?: throw Util.missingProperty("maxValue", "maxValue", reader),
        minValue = minValue ?: throw Util.missingProperty("minValue", "minValue", reader),
        appliedMaxValue = appliedMaxValue,
        appliedMinValue = appliedMinValue
    )
  }

  override fun toJson(writer: JsonWriter, value_: FacetRangeValues?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("maxValue")
    doubleAdapter.toJson(writer, value_.maxValue)
    writer.name("minValue")
    doubleAdapter.toJson(writer, value_.minValue)
    writer.name("appliedMaxValue")
    nullableDoubleAdapter.toJson(writer, value_.appliedMaxValue)
    writer.name("appliedMinValue")
    nullableDoubleAdapter.toJson(writer, value_.appliedMinValue)
    writer.endObject()
  }
}
