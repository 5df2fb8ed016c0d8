/*
 * Converts TrackVisitRequest to and from a JSON object with the keys "referrer" and "requestUri".
 * fromJson collects both into locals, skips any unknown key along with its value, and builds the
 * object after the closing brace. The referrer may be null or absent, but the URL must be present
 * and non-null. toJson writes the two keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrackVisitRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TrackVisitRequest>() {
  /**
   * Each name's position is the number selectName returns in fromJson, and -1 means the name
   * matched none of them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("referrer", "requestUri")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "referrer")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TrackVisitRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): TrackVisitRequest {
    var referrer: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> referrer = nullableStringAdapter.fromJson(reader)
        // An explicit null for requestUri fails here at once, while a missing key only fails when
        // the object is built.
        1 -> url = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("url", "requestUri", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TrackVisitRequest(
        referrer = referrer,
        url = url ?: throw Util.missingProperty("url", "requestUri", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TrackVisitRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("referrer")
    nullableStringAdapter.toJson(writer, value_.referrer)
    writer.name("requestUri")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
