/*
 * Converts one suggestion item between a JSON object and GetFacetSuggestDataItem, with both
 * attributes and id required. The attributes object is passed whole to the nested attribute
 * adapter, so its own field rules apply inside this read, and id is read as a string. Keys may
 * come in any order, and unknown ones are skipped.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.cynetro.chitaigorod.data.remote.response.GetFacetSuggestResult.GetFacetSuggestDataItem
import ru.cynetro.chitaigorod.data.remote.response.GetFacetSuggestResult.GetFacetSuggestDataItem.GetFacetSuggestDataAttribute

class GetFacetSuggestResult_GetFacetSuggestDataItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetFacetSuggestDataItem>() {
  /**
   * Index 0 is attributes and index 1 is id, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attributes", "id")

  private val getFacetSuggestDataAttributeAdapter: JsonAdapter<GetFacetSuggestDataAttribute> =
      moshi.adapter(GetFacetSuggestDataAttribute::class.java, emptySet(), "attributes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun toString(): String = buildString(67) { append("GeneratedJsonAdapter(").append("GetFacetSuggestResult.GetFacetSuggestDataItem")
      append(')') }

  override fun fromJson(reader: JsonReader): GetFacetSuggestDataItem {
    var attributes: GetFacetSuggestDataAttribute? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit null here fails at once with unexpectedNull, while a missing key fails
            // later, at construction, with missingProperty.
            attributes = getFacetSuggestDataAttributeAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("attributes", "attributes", reader)
        }
        1 -> {
            id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":"5","attributes":{"title":"A"},"x":1} yields id 5 and title A with x
    // skipped; dropping attributes fails on it before id is checked.
    return GetFacetSuggestDataItem(
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetFacetSuggestDataItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributes")
    getFacetSuggestDataAttributeAdapter.toJson(writer, value_.attributes)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
