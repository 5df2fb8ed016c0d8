/*
 * Reads the response body's data and included arrays into ConstructorPageResult and writes them
 * back, each through its own list adapter. Absent keys stay null, and unrecognized keys are
 * skipped instead of failing the parse.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ConstructorPageResultJsonAdapter(moshi: Moshi) :
  JsonAdapter<ConstructorPageResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "data",
    "included"
  )

  /**
   * newParameterizedType keeps the element type, so Moshi supplies an element adapter for
   * ConstructorPage rather than for a plain List.
   */
  private val nullableListOfConstructorPageAdapter: JsonAdapter<List<ConstructorPage>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, ConstructorPage::class.java),
        emptySet(), "data")

  private val nullableListOfConstructorPageBlockAdapter:
          JsonAdapter<List<ConstructorPageBlock>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, ConstructorPageBlock::class.java),
        emptySet(), "included")

  override fun fromJson(reader: JsonReader): ConstructorPageResult {
    var data: List<ConstructorPage>? = null
    var included: List<ConstructorPageBlock>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0 and 1 follow the order of options; -1 covers every other name, and a repeated
      // key keeps its last value.
      when (reader.selectName(options)) {
        0 -> data = nullableListOfConstructorPageAdapter.fromJson(reader)
        1 -> included = nullableListOfConstructorPageBlockAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConstructorPageResult(
      data = data,
      included = included,
    )
  }

  override fun toJson(writer: JsonWriter, value: ConstructorPageResult?) {
    // A null value throws here; a nullable result must be written through nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both names are always written; null lists are emitted or dropped according to the writer's
    // serializeNulls setting.
    writer.name("data")
    nullableListOfConstructorPageAdapter.toJson(writer, value.data)
    writer.name("included")
    nullableListOfConstructorPageBlockAdapter.toJson(writer, value.included)
    writer.endObject()
  }

  /**
   * The capacity of 43 is 21 for the prefix, 21 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("ConstructorPageResult").append(')')
  }
}
