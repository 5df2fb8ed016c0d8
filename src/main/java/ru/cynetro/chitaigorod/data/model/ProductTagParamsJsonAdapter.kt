/*
 * Converts ProductTagParams to and from a JSON object with the keys id and type_fa, reading both
 * through one nullable String adapter from Moshi. Names that are not in the option list are
 * skipped, so extra keys in the input are ignored.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductTagParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductTagParams>() {
  /**
   * selectName returns 0 for id and 1 for type_fa, which matches the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type_fa")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ProductTagParams").append(')')
  }

  override fun fromJson(reader: JsonReader): ProductTagParams {
    // A missing key leaves its field null; a JSON null value also yields null here rather than
    // failing.
    var id: String? = null
    var typeFa: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          typeFa = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductTagParams(
        id = id,
        typeFa = typeFa
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductTagParams?) {
    if (value == null) {
      // Writing a null ProductTagParams throws unless the adapter is wrapped with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("type_fa")
    nullableStringAdapter.toJson(writer, value.typeFa)
    writer.endObject()
  }
}
