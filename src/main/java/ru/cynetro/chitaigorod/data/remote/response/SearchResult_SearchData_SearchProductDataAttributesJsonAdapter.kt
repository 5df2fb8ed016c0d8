/*
 * Converts the single-field search attributes object to and from JSON with Moshi. fromJson matches
 * each name against a one-entry options table, keeps the string for transformedPhrase and skips
 * everything else, then builds the value. toJson writes that one field back.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import ru.cynetro.chitaigorod.data.remote.response.SearchResult.SearchData.SearchProductDataAttributes

public class SearchResult_SearchData_SearchProductDataAttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchProductDataAttributes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("transformedPhrase")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "transformedPhrase")

  public override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("SearchResult.SearchData.SearchProductDataAttributes").append(')')
    }

  public override fun fromJson(reader: JsonReader): SearchProductDataAttributes {
    var transformedPhrase: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for transformedPhrase and -1 for any other name; if the key appears
      // twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> transformedPhrase = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "transformedPhrase", "transformedPhrase", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key fails here, only after the whole object has been consumed, whereas an explicit
    // JSON null has already failed inside the loop.
    return SearchProductDataAttributes(
      transformedPhrase = transformedPhrase ?: throw Util.missingProperty("transformedPhrase",
          "transformedPhrase", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SearchProductDataAttributes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transformedPhrase")
    stringAdapter.toJson(writer, value_.transformedPhrase)
    writer.endObject()
  }
}
