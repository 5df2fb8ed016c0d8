/*
 * Converts a filter category item between SearchDataFiltersCategoryItem and a JSON object with
 * keys "id" and "name". Both values are read as nullable strings through one string adapter
 * obtained from Moshi. fromJson fills local variables as names are matched and builds the item
 * after the object closes. toJson writes both keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SearchDataFiltersCategoryItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchDataFiltersCategoryItem>() {
  /**
   * The order of these names must match the when branches in fromJson: 0 is id and 1 is name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SearchDataFiltersCategoryItem").append(')') }

  public override fun fromJson(reader: JsonReader): SearchDataFiltersCategoryItem {
    var id: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so that the reader stays positioned at
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchDataFiltersCategoryItem(
        id = id,
        name = name,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SearchDataFiltersCategoryItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
