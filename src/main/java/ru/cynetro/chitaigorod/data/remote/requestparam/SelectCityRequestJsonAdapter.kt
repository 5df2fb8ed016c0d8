/*
 * Reads and writes SelectCityRequest as a JSON object whose only key is city_id, which must hold a
 * non-null string. Unknown keys are skipped while reading.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SelectCityRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SelectCityRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("city_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cityId")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SelectCityRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): SelectCityRequest {
    var result0: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for city_id fails at once with Util.unexpectedNull, which names
          // both the property cityId and the key city_id.
          result0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityId", "city_id",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after the whole object has been read, so a body lacking city_id fails here
    // through Util.missingProperty and never produces an object.
    return SelectCityRequest(
        cityId = result0 ?: throw Util.missingProperty("cityId", "city_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SelectCityRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("city_id")
    stringAdapter.toJson(writer, value_.cityId)

    writer.endObject()
  }
}
