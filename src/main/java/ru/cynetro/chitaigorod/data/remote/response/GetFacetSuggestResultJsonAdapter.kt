/*
 * Turns a JSON object holding one data array into GetFacetSuggestResult and back, delegating every
 * array element to the item adapter obtained from Moshi. Unknown top-level keys are skipped. data
 * must appear and must not be null, though an empty array is accepted and yields an empty list.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.cynetro.chitaigorod.data.remote.response.GetFacetSuggestResult.GetFacetSuggestDataItem

class GetFacetSuggestResultJsonAdapter(moshi: Moshi) : JsonAdapter<GetFacetSuggestResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * The parameterized List type makes Moshi return a list adapter that decodes and encodes each
   * element with the GetFacetSuggestDataItem adapter.
   */
  private val listOfGetFacetSuggestDataItemAdapter: JsonAdapter<List<GetFacetSuggestDataItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetFacetSuggestDataItem::class.java), emptySet(), "data")

  override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(").append("GetFacetSuggestResult")
      append(')') }

  override fun fromJson(reader: JsonReader): GetFacetSuggestResult {
    var data_: List<GetFacetSuggestDataItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // Errors here and at construction report data_ as the property and data as the JSON
            // key, so both spellings show up in messages.
            data_ = listOfGetFacetSuggestDataItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetFacetSuggestResult(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetFacetSuggestResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfGetFacetSuggestDataItemAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
