/*
 * Converts a page of search results between JSON and SearchData. A page holds the product list,
 * aggregations, total count, total pages, current page number and the nested filters object. Each
 * value is handed to a type-specific adapter from Moshi, so products, aggregations and filters are
 * parsed by their own adapters. fromJson reads keys in whatever order they arrive and builds the
 * result once the object ends. toJson writes all six keys in a fixed order, using the snake_case
 * name total_pages.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import ru.cynetro.chitaigorod.data.model.Aggregation
import ru.cynetro.chitaigorod.data.model.Product

public class SearchDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchData>() {
  /**
   * There are six names, indexed 0 to 5, and the branches in fromJson depend on this exact order;
   * for example, index 3 is total_pages and index 4 is page.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("products", "aggregations",
      "total", "total_pages", "page", "filters")

  private val nullableListOfProductAdapter: JsonAdapter<List<Product>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(),
      "products")

  private val nullableListOfAggregationAdapter: JsonAdapter<List<Aggregation>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Aggregation::class.java),
      emptySet(), "aggregations")

  /**
   * A single nullable Int adapter serves total, total_pages and page, because all three are plain
   * optional integers.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "total")

  private val nullableSearchDataFiltersAdapter: JsonAdapter<SearchDataFilters?> =
      moshi.adapter(SearchDataFilters::class.java, emptySet(), "filters")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SearchData").append(')') }

  public override fun fromJson(reader: JsonReader): SearchData {
    var products: List<Product>? = null
    var aggregations: List<Aggregation>? = null
    var total: Int? = null
    var totalPages: Int? = null
    var page: Int? = null
    // Every field starts as null, so a response that leaves out a key, for example filters,
    // produces SearchData with that property null instead of failing.
    var filters: SearchDataFilters? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> products = nullableListOfProductAdapter.fromJson(reader)
        1 -> aggregations = nullableListOfAggregationAdapter.fromJson(reader)
        2 -> total = nullableIntAdapter.fromJson(reader)
        3 -> totalPages = nullableIntAdapter.fromJson(reader)
        4 -> page = nullableIntAdapter.fromJson(reader)
        5 -> filters = nullableSearchDataFiltersAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchData(
        products = products,
        aggregations = aggregations,
        total = total,
        totalPages = totalPages,
        page = page,
        filters = filters,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SearchData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("products")
    nullableListOfProductAdapter.toJson(writer, value_.products)
    writer.name("aggregations")
    nullableListOfAggregationAdapter.toJson(writer, value_.aggregations)
    writer.name("total")
    nullableIntAdapter.toJson(writer, value_.total)
    writer.name("total_pages")
    nullableIntAdapter.toJson(writer, value_.totalPages)
    writer.name("page")
    nullableIntAdapter.toJson(writer, value_.page)
    writer.name("filters")
    nullableSearchDataFiltersAdapter.toJson(writer, value_.filters)
    writer.endObject()
  }
}
