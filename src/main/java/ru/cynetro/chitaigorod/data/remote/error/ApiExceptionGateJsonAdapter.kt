/*
 * Converts between JSON objects and ApiExceptionGate, whose only field is the errors list. Moshi
 * supplies the list adapter, resolved for List of ApiExceptionGateItem, and each element is read
 * or written through whatever adapter Moshi has for that item type. Names other than errors are
 * skipped while reading.
 */
package ru.cynetro.chitaigorod.data.remote.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ApiExceptionGateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiExceptionGate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  /**
   * The parameterized type makes Moshi resolve an adapter for the element type rather than for a
   * raw List.
   */
  private val nullableListOfApiExceptionGateItemAdapter:
      JsonAdapter<List<ApiExceptionGateItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ApiExceptionGateItem::class.java), emptySet(), "errors")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ApiExceptionGate").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiExceptionGate {
    // Stays null if the object has no errors key.
    var errors: List<ApiExceptionGateItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> errors = nullableListOfApiExceptionGateItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiExceptionGate(
        errors = errors
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiExceptionGate?) {
    // A null value is rejected, so a nullable value needs the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    nullableListOfApiExceptionGateItemAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
