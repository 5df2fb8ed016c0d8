/*
 * Converts ProductRate to and from a JSON object whose four keys are all required and non-null.
 * Reading collects each key into a nullable local and throws as soon as a key holds an explicit
 * null. After the object closes, it throws if any key never appeared. Writing emits all four keys
 * in the order votes, rating, reviews, user_rating.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductRateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductRate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("votes", "rating", "reviews",
      "user_rating")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "votes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "rating")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ProductRate").append(')') }

  override fun fromJson(reader: JsonReader): ProductRate {
    // These locals are nullable only to record absence: a non-null value means the key was seen,
    // and a later duplicate of a key overwrites the earlier value.
    var votes: Int? = null
    var rating: String? = null
    var reviews: Int? = null
    var userRating: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails at once, with both the Kotlin name and the JSON key in the
          // error, so a null never reaches the constructor.
          votes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("votes", "votes",
              reader)
        }
        1 -> {
          rating = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating",
              reader)
        }
        2 -> {
          reviews = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reviews", "reviews",
              reader)
        }
        3 -> {
          userRating = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userRating",
              "user_rating", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported only here, after endObject. For example,
    // {"votes":3,"rating":"4.5","reviews":1} gets past the first three checks and fails on
    // userRating/user_rating.
    return ProductRate(
        votes = votes ?: throw Util.missingProperty("votes", "votes", reader),
        rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
        reviews = reviews ?: throw Util.missingProperty("reviews", "reviews", reader),
        userRating = userRating ?: throw Util.missingProperty("userRating", "user_rating", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductRate?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("votes")
    intAdapter.toJson(writer, value.votes)
    writer.name("rating")
    stringAdapter.toJson(writer, value.rating)
    writer.name("reviews")
    intAdapter.toJson(writer, value.reviews)
    writer.name("user_rating")
    intAdapter.toJson(writer, value.userRating)
    writer.endObject()
  }
}
