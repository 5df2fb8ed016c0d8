/*
 * Moshi adapter that reads and writes GetFacetResult field by field. fromJson matches each key
 * against options by index, skips unknown keys with their values, and builds the result after
 * endObject. toJson writes both keys in a fixed order. data is required on read, while the count
 * may be absent or null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetFacetResultJsonAdapter(moshi: Moshi) : JsonAdapter<GetFacetResult>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("count_products_applied_filters", "data")

  /**
   * Int::class.javaObjectType asks for the boxed Integer type because the property is nullable.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "countProductsAppliedFilters")

  private val listOfGetFacetDataItemAdapter:
      JsonAdapter<List<GetFacetResult.GetFacetDataItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetFacetResult.GetFacetDataItem::class.java), emptySet(), "data")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("GetFacetResult").append(')') }

  override fun fromJson(reader: JsonReader): GetFacetResult {
    var countProductsAppliedFilters: Int? = null
    var data: List<GetFacetResult.GetFacetDataItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options: 0 for the count, 1 for data, and -1 for
      // any other key.
      when (reader.selectName(options)) {
        0 -> countProductsAppliedFilters = nullableIntAdapter.fromJson(reader)
        // data may not be JSON null, so an explicit null throws at once. An absent key is caught
        // after the loop.
        1 -> data = listOfGetFacetDataItemAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // countProductsAppliedFilters stays null when its key never appeared.
    return GetFacetResult(
        countProductsAppliedFilters = countProductsAppliedFilters,
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetFacetResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same order in which options lists them.
    writer.name("count_products_applied_filters")
    nullableIntAdapter.toJson(writer, value_.countProductsAppliedFilters)
    writer.name("data")
    listOfGetFacetDataItemAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
