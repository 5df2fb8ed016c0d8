/*
 * Converts Product.ProductRating to and from a JSON object with the keys count, votes and reviews.
 * count is read as a nullable string, while votes and reviews share one boxed Int adapter. Missing
 * keys stay null, unknown keys are skipped, and toJson writes the three keys in option order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Product_ProductRatingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Product.ProductRating>() {
  /**
   * selectName maps count, votes and reviews to 0, 1 and 2, the indexes used by the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "votes", "reviews")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "count")

  /**
   * votes and reviews share this adapter, so each accepts a whole number or a JSON null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "votes")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Product.ProductRating").append(')')
  }

  override fun fromJson(reader: JsonReader): Product.ProductRating {
    // Parsing {} returns a rating whose three fields are all null.
    var count: String? = null
    var votes: Int? = null
    var reviews: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          count = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          votes = nullableIntAdapter.fromJson(reader)
        }
        2 -> {
          reviews = nullableIntAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Product.ProductRating(
        count = count,
        votes = votes,
        reviews = reviews
    )
  }

  override fun toJson(writer: JsonWriter, value: Product.ProductRating?) {
    // Writing a null rating throws here; wrap the adapter with nullSafe to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    nullableStringAdapter.toJson(writer, value.count)
    writer.name("votes")
    nullableIntAdapter.toJson(writer, value.votes)
    writer.name("reviews")
    nullableIntAdapter.toJson(writer, value.reviews)
    writer.endObject()
  }
}
