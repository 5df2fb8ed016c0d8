/*
 * Converts SearchRequestFilters to and from a JSON object with the keys available, price and
 * categories, handing each value to a delegate adapter obtained from the Moshi instance at
 * construction. fromJson records in a bit mask which keys appeared. When all three appeared it
 * calls the plain constructor; otherwise it calls the Kotlin defaults constructor, which is looked
 * up once and kept in constructorRef. toJson writes the three keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchRequestFiltersJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchRequestFilters>() {
  /**
   * The order of these names fixes the indices that selectName returns: 0 is available, 1 is price
   * and 2 is categories, while -1 means any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("available", "price",
      "categories")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "available")

  private val nullableSearchRequestFiltersPriceAdapter:
      JsonAdapter<SearchRequestFiltersPrice?> = moshi.adapter(SearchRequestFiltersPrice::class.java,
      emptySet(), "price")

  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "categories")

  @Volatile
  private var constructorRef: Constructor<SearchRequestFilters>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SearchRequestFilters").append(')')
  }

  override fun fromJson(reader: JsonReader): SearchRequestFilters {
    var result0: Int? = null
    var result1: SearchRequestFiltersPrice? = null
    var result2: List<Int>? = null
    // Starts with every bit set, and each key read clears its own bit (0x1, 0x2, 0x4) even if its
    // value was a JSON null. A repeated key overwrites the earlier value and leaves the bit
    // cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result0 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          result1 = nullableSearchRequestFiltersPriceAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          result2 = nullableListOfIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, so it matches only when all three keys
    // were read. Example: a body holding only price leaves mask0 at 0xfffffffd, so the else branch
    // runs.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SearchRequestFilters(
          available = result0,
          price = result1,
          categories = result2
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SearchRequestFilters> =
          this.constructorRef ?:
          SearchRequestFilters::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              SearchRequestFiltersPrice::class.java, List::class.java, Int::class.java,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bits still set in mask0 tell the defaults constructor which arguments to replace with
      // their declared defaults, and the final null fills the marker parameter.
      return localConstructor.newInstance(
          result0,
          result1,
          result2,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SearchRequestFilters?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("available")
    nullableIntAdapter.toJson(writer, value_.available)

    writer.name("price")
    nullableSearchRequestFiltersPriceAdapter.toJson(writer, value_.price)

    writer.name("categories")
    nullableListOfIntAdapter.toJson(writer, value_.categories)

    writer.endObject()
  }
}
