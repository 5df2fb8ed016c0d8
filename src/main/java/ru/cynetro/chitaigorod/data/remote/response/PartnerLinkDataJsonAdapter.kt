/*
 * Reads and writes PartnerLinkData as a JSON object with one optional "url" string, passing the
 * value to Moshi's nullable String adapter.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PartnerLinkDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PartnerLinkData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "PartnerLinkData" + ")"

  override fun fromJson(reader: JsonReader): PartnerLinkData {
    // A missing key and an explicit JSON null both leave url null, so {} and {"url": null} give
    // the same result.
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only index 0 maps to a property. Any other name falls to -1 and is skipped together with
        // its value.
        0 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PartnerLinkData(
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value: PartnerLinkData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
