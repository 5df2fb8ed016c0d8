/*
 * Reads and writes the object holding one relationship's data array, passing the whole list to a
 * collection adapter that decodes each element as a ConstructorPageRelationshipsBlocksData. Other
 * keys are skipped, and a missing array stays null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "EnumEntryName",
    "RemoveRedundantQualifierName",
    "UnusedImport"
)
class ConstructorPageRelationshipsItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConstructorPageRelationshipsItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Types.newParameterizedType builds the List<ConstructorPageRelationshipsBlocksData> type so
   * Moshi returns a list adapter for that element type rather than one for a raw List.
   */
  private val nullableListOfConstructorPageRelationshipsBlocksDataAdapter:
      JsonAdapter<List<ConstructorPageRelationshipsBlocksData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ConstructorPageRelationshipsBlocksData::class.java), emptySet(), "data")

  /**
   * 54 is the label length: 21 prefix characters, 32 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("ConstructorPageRelationshipsItem").append(')')
  }

  override fun fromJson(reader: JsonReader): ConstructorPageRelationshipsItem {
    var data: List<ConstructorPageRelationshipsBlocksData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = nullableListOfConstructorPageRelationshipsBlocksDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConstructorPageRelationshipsItem(
        data = data
    )
  }

  /**
   * A null value_ throws, so callers wanting null output must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ConstructorPageRelationshipsItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfConstructorPageRelationshipsBlocksDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
