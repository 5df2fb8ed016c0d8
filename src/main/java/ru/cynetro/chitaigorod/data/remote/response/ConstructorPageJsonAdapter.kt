/*
 * Converts a ConstructorPage to and from a JSON object with four keys, handing attributes, id,
 * relationships and type to nested Moshi adapters built once in the constructor. Reading walks the
 * object's keys in any order, fills local variables and builds the page once the object closes.
 * Writing emits the four keys in a fixed order through the same nested adapters.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "EnumEntryName",
    "RemoveRedundantQualifierName",
    "UnusedImport"
)
class ConstructorPageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConstructorPage>() {
  /**
   * Key order here fixes the indices selectName returns: 0 attributes, 1 id, 2 relationships, 3
   * type. Reorder this list and the when branches below must follow.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attributes", "id",
      "relationships", "type")

  private val nullableConstructorPageAttributesAdapter:
      JsonAdapter<ConstructorPageAttributes?> =
      moshi.adapter(ConstructorPageAttributes::class.java, emptySet(), "attributes")

  /**
   * This one string adapter serves both the id and the type key.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableConstructorPageRelationshipsAdapter:
      JsonAdapter<ConstructorPageRelationships?> = moshi.adapter(ConstructorPageRelationships::
      class.java, emptySet(), "relationships")

  /**
   * Capacity 37 is the exact length of the label: 21 characters of prefix, 15 of the class name
   * and one closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ConstructorPage").append(')')
  }

  /**
   * Every field may be absent or null and then stays null. A key repeated in the input keeps its
   * last value.
   */
  override fun fromJson(reader: JsonReader): ConstructorPage {
    var attributes: ConstructorPageAttributes? = null
    var id: String? = null
    var relationships: ConstructorPageRelationships? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> attributes = nullableConstructorPageAttributesAdapter.fromJson(reader)
        1 -> id = nullableStringAdapter.fromJson(reader)
        2 -> relationships = nullableConstructorPageRelationshipsAdapter.fromJson(reader)
        3 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConstructorPage(
        attributes = attributes,
        id = id,
        relationships = relationships,
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConstructorPage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributes")
    nullableConstructorPageAttributesAdapter.toJson(writer, value_.attributes)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("relationships")
    nullableConstructorPageRelationshipsAdapter.toJson(writer, value_.relationships)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
