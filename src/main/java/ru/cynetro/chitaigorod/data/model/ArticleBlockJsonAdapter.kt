/*
 * A Moshi adapter for ArticleBlock that parses in two passes. It first reads the object into a
 * type, a generic data value and an optional colour, then converts the data to a class chosen by
 * the block type. toJson writes the three fields back and serialises data by its runtime value.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class ArticleBlockJsonAdapter(
  private val moshi: Moshi
) : JsonAdapter<ArticleBlock>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "data", "backgroundColor")

  private val articleBlockTypeAdapter: JsonAdapter<ArticleBlockType> =
      moshi.adapter(ArticleBlockType::class.java, emptySet(), "type")

  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "backgroundColor")

  /**
   * 34 is 21 characters for the prefix, 12 for "ArticleBlock" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ArticleBlock").append(')') }

  override fun fromJson(reader: JsonReader): ArticleBlock {
    var type: ArticleBlockType? = null
    var _data: Any? = null
    var backgroundColor: Int? = null
    // Tracks whether the key appeared at all, so the body property is assigned only when the JSON
    // supplied it, even as null.
    var backgroundColorSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for type or data throws unexpectedNull here, while an absent key throws
        // missingProperty after the loop.
        0 -> type = articleBlockTypeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("type",
            "type", reader)
        1 -> _data = anyAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("data_", "data", reader)
        2 -> {
          backgroundColor = nullableIntAdapter.fromJson(reader)
          backgroundColorSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val blockType = type ?: throw JsonErrors.missingProperty("type", "type", reader)
    val raw = _data ?: throw JsonErrors.missingProperty("data_", "data", reader)
    // The block type decides the class of its data (the article screen casts it by type).
    val dataClass: Class<*>? = when (blockType) {
      ArticleBlockType.GOOD -> Product::class.java
      ArticleBlockType.TEXT -> ArticleText::class.java
      ArticleBlockType.QUOTE -> ArticleQuote::class.java
      ArticleBlockType.IMAGE -> ArticleImage::class.java
      ArticleBlockType.UNKNOWN -> null
    }
    return ArticleBlock(
        type = blockType,
        data = dataClass?.let { moshi.adapter(it).fromJsonValue(raw) } ?: raw
    ).apply {
      if (backgroundColorSet) {
        this.backgroundColor = backgroundColor
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: ArticleBlock?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    articleBlockTypeAdapter.toJson(writer, value_.type)
    writer.name("data")
    // data goes through the Any adapter, which picks the adapter from the value's runtime class.
    anyAdapter.toJson(writer, value_.data)
    writer.name("backgroundColor")
    nullableIntAdapter.toJson(writer, value_.backgroundColor)
    writer.endObject()
  }
}
