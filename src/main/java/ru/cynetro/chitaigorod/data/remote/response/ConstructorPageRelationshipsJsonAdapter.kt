/*
 * Reads and writes the seven-key relationships JSON object for ConstructorPageRelationships by
 * hand, one streamed key at a time. fromJson walks the object and sends each known key through one
 * shared item adapter. Keys that are missing stay null. toJson writes all seven keys in a fixed
 * order through that same adapter.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ConstructorPageRelationshipsJsonAdapter(moshi: Moshi) :
  JsonAdapter<ConstructorPageRelationships>() {
  /**
   * selectName returns a name's position in this list, so the order must match the numbered
   * branches in fromJson; adding a key means changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "blocks",
    "project",
    "seo",
    "files",
    "parents",
    "children",
    "productSets"
  )

  /**
   * All seven fields share this single adapter because they have the same type; the "blocks" field
   * name is passed even when other keys are read with it.
   */
  private val nullableConstructorPageRelationshipsItemAdapter:
          JsonAdapter<ConstructorPageRelationshipsItem?> =
    moshi.adapter(ConstructorPageRelationshipsItem::class.java, emptySet(), "blocks")

  override fun fromJson(reader: JsonReader): ConstructorPageRelationships {
    // Every field starts null, so a key that is absent from the JSON gives null in the result
    // rather than an error.
    var blocks: ConstructorPageRelationshipsItem? = null
    var project: ConstructorPageRelationshipsItem? = null
    var seo: ConstructorPageRelationshipsItem? = null
    var files: ConstructorPageRelationshipsItem? = null
    var parents: ConstructorPageRelationshipsItem? = null
    var children: ConstructorPageRelationshipsItem? = null
    var productSets: ConstructorPageRelationshipsItem? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A known name gives its index from options, and any other name gives -1; a repeated key
      // overwrites the value read earlier.
      when (reader.selectName(options)) {
        0 -> blocks = nullableConstructorPageRelationshipsItemAdapter.fromJson(reader)
        1 -> project = nullableConstructorPageRelationshipsItemAdapter.fromJson(reader)
        2 -> seo = nullableConstructorPageRelationshipsItemAdapter.fromJson(reader)
        3 -> files = nullableConstructorPageRelationshipsItemAdapter.fromJson(reader)
        4 -> parents = nullableConstructorPageRelationshipsItemAdapter.fromJson(reader)
        5 -> children = nullableConstructorPageRelationshipsItemAdapter.fromJson(reader)
        6 -> productSets = nullableConstructorPageRelationshipsItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader on the next key, so extra
          // server fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConstructorPageRelationships(
      blocks = blocks,
      project = project,
      seo = seo,
      files = files,
      parents = parents,
      children = children,
      productSets = productSets,
    )
  }

  override fun toJson(writer: JsonWriter, value: ConstructorPageRelationships?) {
    // A null value is rejected here; a nullable relationships value needs the nullSafe wrapper
    // that the message names.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written even when its value is null; whether those nulls reach the output
    // depends on the writer's serializeNulls setting.
    writer.name("blocks")
    nullableConstructorPageRelationshipsItemAdapter.toJson(writer, value.blocks)
    writer.name("project")
    nullableConstructorPageRelationshipsItemAdapter.toJson(writer, value.project)
    writer.name("seo")
    nullableConstructorPageRelationshipsItemAdapter.toJson(writer, value.seo)
    writer.name("files")
    nullableConstructorPageRelationshipsItemAdapter.toJson(writer, value.files)
    writer.name("parents")
    nullableConstructorPageRelationshipsItemAdapter.toJson(writer, value.parents)
    writer.name("children")
    nullableConstructorPageRelationshipsItemAdapter.toJson(writer, value.children)
    writer.name("productSets")
    nullableConstructorPageRelationshipsItemAdapter.toJson(writer, value.productSets)
    writer.endObject()
  }

  /**
   * The capacity of 50 fits the result exactly: 21 characters of prefix, 28 of class name and 1
   * closing parenthesis.
   */
  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("ConstructorPageRelationships").append(')')
  }
}
