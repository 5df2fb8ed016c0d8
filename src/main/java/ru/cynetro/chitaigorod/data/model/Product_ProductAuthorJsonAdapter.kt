/*
 * Converts Product.ProductAuthor to and from a JSON object with the keys fullname, id,
 * author_latin and foreign_agent_text. The three text fields share one nullable String adapter,
 * and id uses a boxed Int adapter; both adapters come from Moshi. Missing keys stay null, unknown
 * keys are skipped, and toJson writes all four keys in option order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Product_ProductAuthorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Product.ProductAuthor>() {
  /**
   * The position of each name in this list is the index that selectName returns, and the when
   * branches in fromJson follow it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fullname", "id", "author_latin",
      "foreign_agent_text")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "fullname")

  /**
   * Int::class.javaObjectType requests the boxed Integer adapter, so a JSON null for id reads as
   * null instead of throwing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Product.ProductAuthor").append(')')
  }

  override fun fromJson(reader: JsonReader): Product.ProductAuthor {
    // An author object without some of these keys still parses, and those fields stay null.
    var fullname: String? = null
    var id: Int? = null
    var authorLatin: String? = null
    var foreignAgentText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          fullname = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          // A value that is not a whole number makes the Int adapter fail, which aborts the whole
          // read.
          id = nullableIntAdapter.fromJson(reader)
        }
        2 -> {
          authorLatin = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          foreignAgentText = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Product.ProductAuthor(
        fullname = fullname,
        id = id,
        authorLatin = authorLatin,
        foreignAgentText = foreignAgentText
    )
  }

  override fun toJson(writer: JsonWriter, value: Product.ProductAuthor?) {
    // A null author cannot be written unless the adapter is wrapped with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fullname")
    nullableStringAdapter.toJson(writer, value.fullname)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("author_latin")
    nullableStringAdapter.toJson(writer, value.authorLatin)
    writer.name("foreign_agent_text")
    nullableStringAdapter.toJson(writer, value.foreignAgentText)
    writer.endObject()
  }
}
