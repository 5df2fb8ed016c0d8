/*
 * Reads and writes the totalPrice object's two string fields, discounted and retail, through one
 * shared nullable String delegate from the Moshi instance. Reading fills two locals by key index
 * and builds the object once the closing brace is consumed; writing emits both keys in the same
 * order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductRetailPriceData_TotalPriceJsonAdapter(moshi: Moshi) : JsonAdapter<ProductRetailPriceData.TotalPrice>() {
  private val options: JsonReader.Options = JsonReader.Options.of("discounted", "retail")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "discounted")

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("ProductRetailPriceData.TotalPrice").append(')') } 

  override fun fromJson(reader: JsonReader): ProductRetailPriceData.TotalPrice {
    // result0 holds discounted (index 0) and result1 holds retail (index 1); a key that is absent
    // or null leaves its value null, and unknown keys are skipped along with their values.
    var result1: String? = null
    reader.beginObject()
    var result0: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> result0 = nullableStringAdapter.fromJson(reader)
        1 -> result1 = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ProductRetailPriceData.TotalPrice(
      discounted = result0,
      retail = result1
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductRetailPriceData.TotalPrice?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("discounted")
    nullableStringAdapter.toJson(writer, value.discounted)

    writer.name("retail")
    nullableStringAdapter.toJson(writer, value.retail)

    writer.endObject()
  }
}
