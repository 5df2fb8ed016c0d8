/*
 * Converts SearchResult to and from a JSON object with a "data" entry and an "included" list,
 * handing each value to a Moshi adapter for its own type. Reading accepts the keys in any order
 * and skips unknown ones; both keys must be present and non-null, or a JsonDataException is
 * thrown.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchResultJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResult>() {
  /**
   * The position in this list is what selectName returns, so 0 means "data" and 1 means
   * "included".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "included")

  private val searchDataAdapter: JsonAdapter<SearchResult.SearchData> =
      moshi.adapter(SearchResult.SearchData::class.java, emptySet(), "data")

  private val listOfSearchV5IncludedItemAdapter: JsonAdapter<List<SearchResult.SearchV5IncludedItem>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      SearchResult.SearchV5IncludedItem::class.java), emptySet(), "included")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SearchResult").append(')') }

  override fun fromJson(reader: JsonReader): SearchResult {
    var data: SearchResult.SearchData? = null
    var included: List<SearchResult.SearchV5IncludedItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once; a repeated key simply overwrites the earlier
        // value.
        0 ->
            data = searchDataAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("data_", "data", reader)
        1 ->
            included = listOfSearchV5IncludedItemAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("included", "included", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the whole unknown value, nested objects included, so the loop resumes at the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after the object closes, so a missing key is reported as missing
    // rather than null.
    return SearchResult(
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        included = included ?: throw Util.missingProperty("included", "included",
        reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: SearchResult?) {
    // Only a null result itself is rejected; wrapping this adapter with nullSafe lets callers
    // write JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    searchDataAdapter.toJson(writer, value.data)
    writer.name("included")
    listOfSearchV5IncludedItemAdapter.toJson(writer, value.included)
    writer.endObject()
  }
}
