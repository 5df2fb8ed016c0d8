/*
 * Converts SearchFilterData to and from JSON with Moshi. fromJson reads fields into local
 * variables in any order and builds the object from the two required prices and the categories. It
 * then sets query afterwards, because query is not a constructor field. toJson writes the four
 * keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class SearchFilterDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchFilterData>() {
  /**
   * The position of each name here is the case number matched in fromJson, so reordering the names
   * breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("min_price",
      "max_price", "categories", "query")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "minPrice")

  private val nullableListOfCategoryAdapter: JsonAdapter<List<SearchFilterData.Category>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SearchFilterData.Category::class.java),
      emptySet(), "categories")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "query")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SearchFilterData").append(')') }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SearchFilterData {
    var minPrice: Int? = null
    var maxPrice: Int? = null
    var categories: List<SearchFilterData.Category>? = null
    var query: String? = null
    // Records whether the query key appeared, so an absent key leaves query untouched while an
    // explicit null still assigns null.
    var query_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a price throws at once, rather than waiting for the missing-property
        // check below.
        0 -> minPrice = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("minPrice", "min_price", reader)

        1 -> maxPrice = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("maxPrice", "max_price", reader)

        2 -> categories = nullableListOfCategoryAdapter.fromJson(reader)
        3 -> {
          query = nullableStringAdapter.fromJson(reader)
          query_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Both prices must have appeared; for example, an object with only min_price throws a
    // missing-property error that names max_price.
    val result = SearchFilterData(
        minPrice = minPrice ?: throw Util.missingProperty("minPrice", "min_price", reader),
        maxPrice = maxPrice ?: throw Util.missingProperty("maxPrice", "max_price", reader),
        categories = categories
    )
    if (query_set) {
      result.query = query
    }
    return result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: SearchFilterData?) {
    // A null value is rejected here; callers that need null output wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("min_price")
    intAdapter.toJson(writer, value_.minPrice)
    writer.name("max_price")
    intAdapter.toJson(writer, value_.maxPrice)
    // Whether a null categories or query value is emitted depends on the writer's serializeNulls
    // setting.
    writer.name("categories")
    nullableListOfCategoryAdapter.toJson(writer, value_.categories)
    writer.name("query")
    nullableStringAdapter.toJson(writer, value_.query)
    writer.endObject()
  }
}
