/*
 * Converts a filter category, made of a string id, a name and a nested list of items, to and from
 * JSON. The strings go through a shared nullable string adapter. The list goes through a
 * parameterized List adapter that Moshi resolves, which in turn uses the item type's own adapter.
 * fromJson accepts the fields in any key order and builds the category at the end. toJson writes
 * id, name and items in that order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SearchDataFiltersCategoryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchDataFiltersCategory>() {
  /**
   * The position of each name in this list is the number selectName returns, so reordering these
   * names means renumbering the branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "items")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableListOfSearchDataFiltersCategoryItemAdapter:
      JsonAdapter<List<SearchDataFiltersCategoryItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SearchDataFiltersCategoryItem::class.java), emptySet(), "items")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SearchDataFiltersCategory").append(')') }

  public override fun fromJson(reader: JsonReader): SearchDataFiltersCategory {
    var id: String? = null
    var name: String? = null
    // A key that is missing from the input leaves its field null, and this includes items, which
    // stays null rather than becoming an empty list.
    var items: List<SearchDataFiltersCategoryItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> items = nullableListOfSearchDataFiltersCategoryItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchDataFiltersCategory(
        id = id,
        name = name,
        items = items,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SearchDataFiltersCategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("items")
    nullableListOfSearchDataFiltersCategoryItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
