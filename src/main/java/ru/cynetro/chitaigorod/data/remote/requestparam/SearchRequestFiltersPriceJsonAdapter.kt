/*
 * Reads and writes SearchRequestFiltersPrice as a JSON object with the keys min and max, using one
 * nullable Int adapter for both values. fromJson clears a bit in mask0 for each key it sees. When
 * both keys are present it calls the constructor directly; otherwise it calls the defaults
 * constructor and caches that lookup in constructorRef.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchRequestFiltersPriceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchRequestFiltersPrice>() {
  private val options: JsonReader.Options = JsonReader.Options.of("min", "max")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "min")

  @Volatile
  private var constructorRef: Constructor<SearchRequestFiltersPrice>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SearchRequestFiltersPrice").append(')')
  }

  override fun fromJson(reader: JsonReader): SearchRequestFiltersPrice {
    var result0: Int? = null
    var result1: Int? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result0 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          result1 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0x1 and 0x2 cleared. Example: the body {"max": 500} leaves mask0
    // at 0xfffffffd, so min is left to the defaults constructor.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SearchRequestFiltersPrice(
          min = result0,
          max = result1
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SearchRequestFiltersPrice> =
          this.constructorRef ?:
          SearchRequestFiltersPrice::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              Int::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          result0,
          result1,
          mask0,
          null
      )
    }
  }

  /**
   * Both keys are always handed to the writer, and a null min or max goes to it as a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: SearchRequestFiltersPrice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("min")
    nullableIntAdapter.toJson(writer, value_.min)

    writer.name("max")
    nullableIntAdapter.toJson(writer, value_.max)

    writer.endObject()
  }
}
