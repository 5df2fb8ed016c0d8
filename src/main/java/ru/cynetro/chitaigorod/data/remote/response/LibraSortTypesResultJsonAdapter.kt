/*
 * Reads and writes a LibraSortTypesResult as a JSON object with a single "data" array, converting
 * each element with the LibraSortType adapter that Moshi resolves. Unknown keys are skipped. The
 * array must be present and non-null, and an empty array gives an empty list.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class LibraSortTypesResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LibraSortTypesResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Types.newParameterizedType builds the List<LibraSortType> type at runtime, so Moshi can find
   * an element adapter despite generic erasure.
   */
  private val listOfLibraSortTypeAdapter: JsonAdapter<List<LibraSortType>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      LibraSortType::class.java), emptySet(), "data")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LibraSortTypesResult").append(')') }

  override fun fromJson(reader: JsonReader): LibraSortTypesResult {
    // The local is named data_, and that name also appears in the error messages below.
    var data_: List<LibraSortType>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // "data": null fails here with unexpectedNull.
        0 -> data_ = listOfLibraSortTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without a "data" key, such as {}, throws missingProperty.
    return LibraSortTypesResult(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LibraSortTypesResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfLibraSortTypeAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
