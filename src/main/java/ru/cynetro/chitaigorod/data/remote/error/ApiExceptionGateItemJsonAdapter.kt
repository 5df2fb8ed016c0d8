/*
 * Converts between JSON objects and ApiExceptionGateItem through Moshi, covering four optional
 * string fields: title, detail, code and status. One nullable-string adapter, fetched from Moshi
 * once at construction, handles every field in both directions. fromJson reads the object in one
 * pass, matching each name by its index in a prepared options table, while toJson emits the fields
 * in a fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiExceptionGateItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiExceptionGateItem>() {
  /**
   * selectName returns a name's position in this list, so the order here must match the when
   * branches 0 to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "detail", "code",
      "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ApiExceptionGateItem").append(')')
  }

  /**
   * A key that is absent leaves its field null, and a repeated key keeps the last value read.
   */
  override fun fromJson(reader: JsonReader): ApiExceptionGateItem {
    var title: String? = null
    var detail: String? = null
    var code: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, "detail" selects 1, and any name not in options selects -1.
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> detail = nullableStringAdapter.fromJson(reader)
        2 -> code = nullableStringAdapter.fromJson(reader)
        3 -> status = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped as well, so the reader lands on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiExceptionGateItem(
        title = title,
        detail = detail,
        code = code,
        status = status
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiExceptionGateItem?) {
    // A null value is rejected, so a nullable value needs the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("detail")
    nullableStringAdapter.toJson(writer, value_.detail)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
