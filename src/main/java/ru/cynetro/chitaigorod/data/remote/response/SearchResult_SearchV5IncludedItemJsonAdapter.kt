/*
 * Reads and writes an included search item whose payload is left untyped. type and id may be null
 * or absent, data must be present and non-null, and unknown keys are skipped. The three delegate
 * adapters are obtained once from Moshi in the constructor and reused for both reading and
 * writing.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import ru.cynetro.chitaigorod.data.remote.response.SearchResult.SearchV5IncludedItem
import ru.cynetro.chitaigorod.data.remote.response.SearchResult.SearchV5IncludedItem.SearchV5IncludedItemType

public class SearchResult_SearchV5IncludedItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchV5IncludedItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "data", "id")

  private val nullableSearchV5IncludedItemTypeAdapter: JsonAdapter<SearchV5IncludedItemType?> =
      moshi.adapter(SearchV5IncludedItemType::class.java, emptySet(), "type")

  /**
   * Typed as Any, so reading yields whatever Moshi's generic object adapter builds (maps, lists,
   * strings, doubles, booleans), and writing picks an adapter from the value's runtime class.
   */
  private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("SearchResult.SearchV5IncludedItem").append(')')
    }

  public override fun fromJson(reader: JsonReader): SearchV5IncludedItem {
    var type: SearchV5IncludedItemType? = null
    var data_: Any? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An absent type and a null type both leave null, and no error is raised for this key.
        0 -> type = nullableSearchV5IncludedItemTypeAdapter.fromJson(reader)
        // Error messages name the property data_, the Kotlin local, next to the JSON key data.
        1 -> data_ = anyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        2 -> id = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchV5IncludedItem(
      type = type,
      data = data_ ?: throw Util.missingProperty("data_", "data", reader),
      id = id
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SearchV5IncludedItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    // A null type or id is written as JSON null, or dropped together with its name when the writer
    // does not serialize nulls.
    nullableSearchV5IncludedItemTypeAdapter.toJson(writer, value_.type)
    writer.name("data")
    anyAdapter.toJson(writer, value_.data)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
