/*
 * Reads and writes a single id/type reference object, delegating the id to a string adapter and
 * the type to Moshi's adapter for ConstructorPageBlockType. Unrecognised keys are skipped, and
 * missing ones leave their field null.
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
class ConstructorPageRelationshipsBlocksDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConstructorPageRelationshipsBlocksData>() {
  /**
   * Index 0 selects id and index 1 selects type in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableConstructorPageBlockTypeAdapter: JsonAdapter<ConstructorPageBlockType?> =
      moshi.adapter(ConstructorPageBlockType::class.java, emptySet(), "type")

  /**
   * Capacity 60 equals the label length: 21 for the prefix, 38 for the class name, 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("ConstructorPageRelationshipsBlocksData").append(')')
  }

  override fun fromJson(reader: JsonReader): ConstructorPageRelationshipsBlocksData {
    var id: String? = null
    var type: ConstructorPageBlockType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        // The delegated adapter matches the type string against the enum's @Json names, so the
        // result depends on that list.
        1 -> type = nullableConstructorPageBlockTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConstructorPageRelationshipsBlocksData(
        id = id,
        type = type
    )
  }

  /**
   * Both keys are always named. A null field is handed to its delegate, and whether its key
   * survives depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ConstructorPageRelationshipsBlocksData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableConstructorPageBlockTypeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
