/*
 * Converts ProductTag to and from a JSON object with the keys title, deep_link and params.
 * fromJson walks the object once and matches each name against a prebuilt option list. It hands
 * each value to an adapter obtained from the shared Moshi instance, so params is parsed by
 * whatever adapter Moshi holds for ProductTagParams. toJson writes the three keys in the same
 * fixed order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductTagJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductTag>() {
  /**
   * The indexes 0, 1 and 2 returned by selectName follow this order, and the when branches in
   * fromJson depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "deep_link", "params")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableProductTagParamsAdapter: JsonAdapter<ProductTagParams?> =
      moshi.adapter(ProductTagParams::class.java, emptySet(), "params")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ProductTag").append(')')
  }

  override fun fromJson(reader: JsonReader): ProductTag {
    // A key missing from the input leaves its field null, so {} yields a ProductTag with all three
    // fields null. A repeated key keeps its last value.
    var title: String? = null
    var deepLink: String? = null
    var params: ProductTagParams? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          deepLink = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          params = nullableProductTagParamsAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductTag(
        title = title,
        deepLink = deepLink,
        params = params
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductTag?) {
    if (value == null) {
      // A null ProductTag is rejected; to write null, callers wrap this adapter with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("deep_link")
    nullableStringAdapter.toJson(writer, value.deepLink)
    writer.name("params")
    nullableProductTagParamsAdapter.toJson(writer, value.params)
    writer.endObject()
  }
}
