/*
 * Maps SearchRequest to and from a JSON object with the keys query, page, type and filters. The
 * nested filters object is handled by the SearchRequestFilters adapter that Moshi supplies, and
 * query and type share one nullable String adapter. fromJson tracks the keys it has seen in mask0.
 * With all four present it calls the constructor directly; otherwise it uses the defaults
 * constructor, which is found once and kept in constructorRef. toJson emits the four keys in the
 * same order.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchRequest>() {
  /**
   * The indices 0 to 3 that selectName returns follow this order and fill result0 to result3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("query", "page", "type",
      "filters")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "query")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "page")

  private val nullableSearchRequestFiltersAdapter: JsonAdapter<SearchRequestFilters?> =
      moshi.adapter(SearchRequestFilters::class.java, emptySet(), "filters")

  @Volatile
  private var constructorRef: Constructor<SearchRequest>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SearchRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): SearchRequest {
    var result0: String? = null
    var result1: Int? = null
    var result2: String? = null
    var result3: SearchRequestFilters? = null
    // Bit 0x1 is query, 0x2 is page, 0x4 is type and 0x8 is filters. A key present with a null
    // value still clears its bit, so that field stays null instead of taking its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result0 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          result1 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          result2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          result3 = nullableSearchRequestFiltersAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Matches only when the low four bits are all cleared. Example: {"query": "x", "page": 2}
    // clears 0x1 and 0x2, giving 0xfffffffc, so type and filters come from their defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SearchRequest(
          query = result0,
          page = result1,
          type = result2,
          filters = result3
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SearchRequest> =
          this.constructorRef ?:
          SearchRequest::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaObjectType, String::class.java, SearchRequestFilters::class.java,
              Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          result0,
          result1,
          result2,
          result3,
          mask0,
          null
      )
    }
  }

  /**
   * A null SearchRequest is refused here. Callers that need null output should use this adapter's
   * nullSafe() wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: SearchRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("query")
    nullableStringAdapter.toJson(writer, value_.query)

    writer.name("page")
    nullableIntAdapter.toJson(writer, value_.page)

    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)

    writer.name("filters")
    nullableSearchRequestFiltersAdapter.toJson(writer, value_.filters)

    writer.endObject()
  }
}
