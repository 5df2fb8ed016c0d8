/*
 * Converts Coordinate to and from a JSON object with the keys "latitude" and "longitude". Keys are
 * matched through the options table, and each number goes to one shared nullable Double adapter.
 * Unknown keys are skipped, and when a key repeats, the last value wins.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CoordinateJsonAdapter(moshi: Moshi) : JsonAdapter<Coordinate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "latitude")

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("Coordinate").append(')')
  }

  override fun fromJson(reader: JsonReader): Coordinate {
    var latitude: Double? = null
    var longitude: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          latitude = nullableDoubleAdapter.fromJson(reader)
        }
        1 -> {
          longitude = nullableDoubleAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Coordinate(
        latitude = latitude,
        longitude = longitude
    )
  }

  /**
   * A null value throws instead of writing JSON null. Null property values still go through the
   * Double adapter, and whether they appear as null or are left out depends on the writer's null
   * setting.
   */
  override fun toJson(writer: JsonWriter, value: Coordinate?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value.longitude)
    writer.endObject()
  }
}
