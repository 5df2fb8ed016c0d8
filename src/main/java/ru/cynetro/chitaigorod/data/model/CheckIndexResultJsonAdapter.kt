/*
 * Moshi adapter that reads and writes CheckIndexResult as a JSON object with ten keys: seven
 * snake_case constructor fields and three camelCase body fields. Reading collects each key into a
 * local, builds the object from the seven constructor values, then copies the other three only
 * when their key appeared. Writing always emits all ten keys, nulls included, in the same order as
 * the options table. Two shared delegates, one for nullable Double and one for nullable String,
 * handle every value.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CheckIndexResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckIndexResult>() {
  /**
   * The position of each name in this list is the index selectName returns, so it must match
   * branches 0 to 9 in fromJson; a name that is not listed gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("delivery_price",
      "delivery_fee", "delivery_total_price", "region_name", "place_name", "pack_name",
      "fee_rule", "indexStr", "errorCode", "errorMessage")

  /**
   * javaObjectType requests the boxed Double type, which matches the nullable fields.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "deliveryPrice")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "regionName")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CheckIndexResult").append(')')
  }

  override fun fromJson(reader: JsonReader): CheckIndexResult {
    reader.beginObject()
    var deliveryPrice: Double? = null
    var deliveryFee: Double? = null
    var deliveryTotalPrice: Double? = null
    var regionName: String? = null
    var placeName: String? = null
    var packName: String? = null
    var feeRule: String? = null
    var indexStr: String? = null
    // The Set flags record whether a key was present, so an absent key leaves the property at its
    // initializer instead of being assigned.
    var indexStrSet = false
    var errorCode: String? = null
    var errorCodeSet = false
    var errorMessage: String? = null
    var errorMessageSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Duplicate keys are not rejected, and the last value read wins.
        0 -> deliveryPrice = nullableDoubleAdapter.fromJson(reader)
        1 -> deliveryFee = nullableDoubleAdapter.fromJson(reader)
        2 -> deliveryTotalPrice = nullableDoubleAdapter.fromJson(reader)
        3 -> regionName = nullableStringAdapter.fromJson(reader)
        4 -> placeName = nullableStringAdapter.fromJson(reader)
        5 -> packName = nullableStringAdapter.fromJson(reader)
        6 -> feeRule = nullableStringAdapter.fromJson(reader)
        7 -> {
          indexStr = nullableStringAdapter.fromJson(reader)
          indexStrSet = true
        }
        8 -> {
          errorCode = nullableStringAdapter.fromJson(reader)
          errorCodeSet = true
        }
        9 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
          errorMessageSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = CheckIndexResult(
        deliveryPrice = deliveryPrice,
        deliveryFee = deliveryFee,
        deliveryTotalPrice = deliveryTotalPrice,
        regionName = regionName,
        placeName = placeName,
        packName = packName,
        feeRule = feeRule
    )
    // Body properties are assigned on the built object; for example, {"errorCode":"E1"} yields
    // errorCode E1, while indexStr and errorMessage stay null.
    return result.apply {
      if (indexStrSet) {
        this.indexStr = indexStr
      }
      if (errorCodeSet) {
        this.errorCode = errorCode
      }
      if (errorMessageSet) {
        this.errorMessage = errorMessage
      }
    }
  }

  /**
   * A null value throws instead of writing JSON null, and wrapping the adapter with nullSafe()
   * handles that case.
   */
  override fun toJson(writer: JsonWriter, value_: CheckIndexResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delivery_price")
    nullableDoubleAdapter.toJson(writer, value_.deliveryPrice)
    writer.name("delivery_fee")
    nullableDoubleAdapter.toJson(writer, value_.deliveryFee)
    writer.name("delivery_total_price")
    nullableDoubleAdapter.toJson(writer, value_.deliveryTotalPrice)
    writer.name("region_name")
    nullableStringAdapter.toJson(writer, value_.regionName)
    writer.name("place_name")
    nullableStringAdapter.toJson(writer, value_.placeName)
    writer.name("pack_name")
    nullableStringAdapter.toJson(writer, value_.packName)
    writer.name("fee_rule")
    nullableStringAdapter.toJson(writer, value_.feeRule)
    // The three body properties are written under the same camelCase names that fromJson reads at
    // indices 7 to 9, so a written object reads back with them intact.
    writer.name("indexStr")
    nullableStringAdapter.toJson(writer, value_.indexStr)
    writer.name("errorCode")
    nullableStringAdapter.toJson(writer, value_.errorCode)
    writer.name("errorMessage")
    nullableStringAdapter.toJson(writer, value_.errorMessage)
    writer.endObject()
  }
}
