package ru.cynetro.chitaigorod.data.remote.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ApiExceptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiException>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error_detail", "warnings", "hash")

  private val nullableApiErrorDetailAdapter: JsonAdapter<ApiErrorDetail?> =
      moshi.adapter(ApiErrorDetail::class.java, emptySet(), "errorDetail")

  private val nullableListOfNullableApiErrorDetailAdapter: JsonAdapter<List<ApiErrorDetail?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiErrorDetail::class.java), emptySet(), "warnings")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "hash")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ApiException").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiException {
    var errorDetail: ApiErrorDetail? = null
    var warnings: List<ApiErrorDetail?>? = null
    var hash: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> errorDetail = nullableApiErrorDetailAdapter.fromJson(reader)
        1 -> warnings = nullableListOfNullableApiErrorDetailAdapter.fromJson(reader)
        2 -> hash = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiException(
        errorDetail = errorDetail,
        warnings = warnings,
        hash = hash
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiException?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error_detail")
    nullableApiErrorDetailAdapter.toJson(writer, value_.errorDetail)
    writer.name("warnings")
    nullableListOfNullableApiErrorDetailAdapter.toJson(writer, value_.warnings)
    writer.name("hash")
    nullableStringAdapter.toJson(writer, value_.hash)
    writer.endObject()
  }
}
