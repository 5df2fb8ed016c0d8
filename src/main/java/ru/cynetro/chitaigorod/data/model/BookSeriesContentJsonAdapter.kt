/*
 * Converts BookSeriesContent to and from JSON through Moshi, delegating name, order and products
 * to adapters resolved once at construction. fromJson accepts a missing or null name and order. It
 * fails when products is absent or explicitly null, because the model declares that list non-null.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BookSeriesContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookSeriesContent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "order", "products")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "order")

  /**
   * Builds the List<Product> type at runtime because List::class.java alone carries no element
   * type.
   */
  private val listOfProductAdapter: JsonAdapter<List<Product>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(),
      "products")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BookSeriesContent").append(')') }

  override fun fromJson(reader: JsonReader): BookSeriesContent {
    var name: String? = null
    var order: Int? = null
    var products: List<Product>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> order = nullableIntAdapter.fromJson(reader)
        // An explicit JSON null for products throws here, while a missing key is caught after the
        // loop.
        2 -> products = listOfProductAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products",
            "products", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"name":"A","order":1} with no products throws the missing-property error
    // instead of building an object.
    return BookSeriesContent(
        name = name,
        order = order,
        products = products ?: throw Util.missingProperty("products", "products", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BookSeriesContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("order")
    nullableIntAdapter.toJson(writer, value_.order)
    writer.name("products")
    listOfProductAdapter.toJson(writer, value_.products)
    writer.endObject()
  }
}
