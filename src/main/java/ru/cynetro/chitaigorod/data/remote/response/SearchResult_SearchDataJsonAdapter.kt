/*
 * Reads and writes SearchResult.SearchData, a JSON object with "attributes", "id" and
 * "relationships", each required and non-null. The JSON key "attributes" is stored in the Kotlin
 * property index, so both names appear in error messages and toJson writes value.index back under
 * "attributes". Nested values go to Moshi adapters for the attributes type, String and the
 * relationships type. fromJson takes the keys in any order, skips unknown ones, and checks for
 * missing keys only after the object closes.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchResult_SearchDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchResult.SearchData>() {
  /**
   * This order fixes the selectName results: 0 is attributes, 1 is id and 2 is relationships.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attributes", "id",
      "relationships")

  private val searchProductDataAttributesAdapter:
      JsonAdapter<SearchResult.SearchData.SearchProductDataAttributes> =
      moshi.adapter(SearchResult.SearchData.SearchProductDataAttributes::class.java, emptySet(),
      "index")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val searchDataRelationshipsAdapter:
      JsonAdapter<SearchResult.SearchData.SearchDataRelationships> =
      moshi.adapter(SearchResult.SearchData.SearchDataRelationships::class.java, emptySet(),
      "relationships")

  override fun toString(): String =
      buildString(45) {
    append("GeneratedJsonAdapter(").append("SearchResult.SearchData").append(')') }

  override fun fromJson(reader: JsonReader): SearchResult.SearchData {
    var attributes: SearchResult.SearchData.SearchProductDataAttributes? = null
    var id: String? = null
    var relationships: SearchResult.SearchData.SearchDataRelationships? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The error names the property index together with the JSON key attributes, matching the
        // renamed field.
        0 ->
            attributes =
                searchProductDataAttributesAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("index", "attributes", reader)
        1 ->
            id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 ->
            relationships = searchDataRelationshipsAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("relationships", "relationships", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value lets the object carry extra keys without failing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with only id and relationships reaches this point and then throws a
    // missing-property error for index/attributes.
    return SearchResult.SearchData(
        index = attributes ?: throw Util.missingProperty("index", "attributes", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        relationships = relationships ?: throw Util.missingProperty("relationships",
        "relationships", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: SearchResult.SearchData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributes")
    searchProductDataAttributesAdapter.toJson(writer, value.index)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("relationships")
    searchDataRelationshipsAdapter.toJson(writer, value.relationships)
    writer.endObject()
  }
}
