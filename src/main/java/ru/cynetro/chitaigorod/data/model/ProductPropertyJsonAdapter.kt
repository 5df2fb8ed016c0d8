/*
 * Converts ProductProperty objects to and from JSON objects with six optional keys: five strings
 * and a list of filters. All five string keys share one nullable string adapter. The filter list
 * goes through a list adapter taken from the Moshi instance, which uses whatever adapter Moshi
 * resolves for ProductProperty.Filter. Reading accepts missing and unknown keys without error.
 * Writing emits all six keys in one fixed order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ProductPropertyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductProperty>() {
  /**
   * The order of names here fixes the index that selectName returns in fromJson, so reordering
   * them means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "link", "value",
      "internal_value", "type", "filters")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "name")

  /**
   * The parameterized List<Filter> type lets Moshi resolve an adapter for each list element.
   */
  private val nullableListOfFilterAdapter: JsonAdapter<List<ProductProperty.Filter>?> =
      moshi.adapter<List<ProductProperty.Filter>?>(Types.newParameterizedType(List::class.java, ProductProperty.Filter::class.java),
      emptySet(), "filters")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ProductProperty").append(')') }

  override fun fromJson(reader: JsonReader): ProductProperty {
    var name: String? = null
    var link: String? = null
    var value: String? = null
    var internalValue: String? = null
    var type: String? = null
    var filters: List<ProductProperty.Filter>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Every property starts as null and is overwritten on each match, so an absent key stays
      // null and a repeated key keeps its last value.
      when (reader.selectName(this.options)) {
        0 -> name = this.nullableStringAdapter.fromJson(reader)
        1 -> link = this.nullableStringAdapter.fromJson(reader)
        2 -> value = this.nullableStringAdapter.fromJson(reader)
        3 -> internalValue = this.nullableStringAdapter.fromJson(reader)
        4 -> type = this.nullableStringAdapter.fromJson(reader)
        5 -> filters = this.nullableListOfFilterAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductProperty(
        name = name,
        link = link,
        value = value,
        internalValue = internalValue,
        type = type,
        filters = filters
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductProperty?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each key is named even when its property is null, and the null is passed on to the writer,
    // whose null-serialization setting decides whether that key appears in the output.
    writer.beginObject()
    writer.name("name")
    this.nullableStringAdapter.toJson(writer, value.name)
    writer.name("link")
    this.nullableStringAdapter.toJson(writer, value.link)
    writer.name("value")
    this.nullableStringAdapter.toJson(writer, value.value)
    writer.name("internal_value")
    this.nullableStringAdapter.toJson(writer, value.internalValue)
    writer.name("type")
    this.nullableStringAdapter.toJson(writer, value.type)
    writer.name("filters")
    this.nullableListOfFilterAdapter.toJson(writer, value.filters)
    writer.endObject()
  }
}
