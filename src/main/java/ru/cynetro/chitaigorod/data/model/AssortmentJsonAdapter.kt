/*
 * Converts Assortment to and from a JSON object with snake_case member names. fromJson matches
 * each name to its index in options and sends the four integer members through one shared nullable
 * Int adapter and "items" through a List<Product> adapter. It then builds Assortment from what it
 * found: missing members stay null, and a repeated member keeps its last value. toJson writes all
 * five names in a fixed order and throws on a null Assortment.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AssortmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Assortment>() {

  /**
   * The order matters: selectName returns the position in this list, and the when branches in
   * fromJson map positions 0 to 4 to fields, so reordering the list without the branches mixes up
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "products_group_id", "page",
      "total_pages", "total", "items")
  /**
   * The boxed Integer class lets a JSON null decode to a Kotlin null, and one instance serves all
   * four Int fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "productsGroupId")
  /**
   * Moshi finds the adapter for each Product through this parameterized List<Product> type.
   */
  private val nullableListOfProductAdapter: JsonAdapter<List<Product>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java),
      emptySet(), "items")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Assortment").append(')') }

  override fun fromJson(reader: JsonReader): Assortment {
    reader.beginObject()
    var productsGroupId: Int? = null
    var page: Int? = null
    var totalPages: Int? = null
    var total: Int? = null
    var items: List<Product>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> productsGroupId = nullableIntAdapter.fromJson(reader)
        1 -> page = nullableIntAdapter.fromJson(reader)
        2 -> totalPages = nullableIntAdapter.fromJson(reader)
        3 -> total = nullableIntAdapter.fromJson(reader)
        4 -> items = nullableListOfProductAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Assortment(
        productsGroupId = productsGroupId,
        page = page,
        totalPages = totalPages,
        total = total,
        items = items
    )
  }

  override fun toJson(writer: JsonWriter, value_: Assortment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("products_group_id")
    nullableIntAdapter.toJson(writer, value_.productsGroupId)
    writer.name("page")
    nullableIntAdapter.toJson(writer, value_.page)
    writer.name("total_pages")
    nullableIntAdapter.toJson(writer, value_.totalPages)
    writer.name("total")
    nullableIntAdapter.toJson(writer, value_.total)
    writer.name("items")
    nullableListOfProductAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
