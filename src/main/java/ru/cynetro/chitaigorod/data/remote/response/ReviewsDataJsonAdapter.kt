/*
 * Converts ReviewsData to and from a JSON object with keys items, total and next, using adapters
 * fetched from Moshi once at construction. Reading collects each key's value into locals and
 * builds the object at the end. Writing emits all three keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import ru.cynetro.chitaigorod.data.model.Review

public class ReviewsDataJsonAdapter(moshi : Moshi) : JsonAdapter<ReviewsData>() {
  /**
   * selectName returns the index in this order (0 items, 1 total, 2 next), and the when in
   * fromJson relies on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items", "total", "next")

  private val nullableMutableListOfReviewAdapter: JsonAdapter<List<Review>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Review::class.java), emptySet(),
      "reviews")

  /**
   * One nullable Int adapter serves both total and next.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "total")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ReviewsData").append(')')
    }


  override fun fromJson(reader: JsonReader): ReviewsData? {
    // Keys absent from the JSON leave their variable null, and a repeated key overwrites the
    // earlier value.
    var reviews: List<Review>? = null
    var total: Int? = null
    var next: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> reviews = nullableMutableListOfReviewAdapter.fromJson(reader)
        1 -> total = nullableIntAdapter.fromJson(reader)
        2 -> next = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReviewsData(
        reviews = reviews,
        total = total,
        next = next
    )
  }

  override fun toJson(writer: JsonWriter, value: ReviewsData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The property reviews is written under the key items.
    writer.name("items")
    nullableMutableListOfReviewAdapter.toJson(writer, value.reviews)
    writer.name("total")
    nullableIntAdapter.toJson(writer, value.total)
    writer.name("next")
    nullableIntAdapter.toJson(writer, value.next)
    writer.endObject()
  }
}
