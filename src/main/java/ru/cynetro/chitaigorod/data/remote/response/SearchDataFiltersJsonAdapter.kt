/*
 * Converts the filters block of a search response, a maximum price and a list of categories,
 * between JSON and SearchDataFilters. The JSON key max_price maps to the maxPrice property.
 * Categories are handed to a List adapter that nests the category adapter, so parsing recurses
 * down to the category items. Reading accepts keys in any order and skips unknown ones. Writing
 * puts the keys back under their snake_case names.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SearchDataFiltersJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchDataFilters>() {
  private val options: JsonReader.Options = JsonReader.Options.of("max_price", "category")

  /**
   * Float::class.javaObjectType asks for the boxed type, so a JSON null can be read and written;
   * Moshi's primitive float adapter rejects null.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "maxPrice")

  private val nullableListOfSearchDataFiltersCategoryAdapter:
      JsonAdapter<List<SearchDataFiltersCategory>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SearchDataFiltersCategory::class.java), emptySet(), "category")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SearchDataFilters").append(')') }

  public override fun fromJson(reader: JsonReader): SearchDataFilters {
    var maxPrice: Float? = null
    var category: List<SearchDataFiltersCategory>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> maxPrice = nullableFloatAdapter.fromJson(reader)
        1 -> category = nullableListOfSearchDataFiltersCategoryAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchDataFilters(
        maxPrice = maxPrice,
        category = category,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SearchDataFilters?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("max_price")
    nullableFloatAdapter.toJson(writer, value_.maxPrice)
    writer.name("category")
    nullableListOfSearchDataFiltersCategoryAdapter.toJson(writer, value_.category)
    writer.endObject()
  }
}
