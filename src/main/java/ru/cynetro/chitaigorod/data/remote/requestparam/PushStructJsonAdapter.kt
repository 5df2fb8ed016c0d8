/*
 * Converts PushStruct to and from JSON with five optional string keys. fromJson records in a bit
 * mask which keys it saw. If all five appeared, it calls the plain constructor. Otherwise it uses
 * the constructor that fills in defaults, which is found by reflection once and cached in
 * constructorRef. toJson writes all five keys in a fixed order, including nulls, subject to the
 * writer's null settings.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PushStructJsonAdapter(moshi: Moshi) : JsonAdapter<PushStruct>() {

  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "body", "url",
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * Cached on first use and marked volatile, so other threads using this adapter see the stored
   * reference.
   */
  @Volatile
  private var constructorRef: Constructor<PushStruct>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PushStruct").append(')')
    }

  override fun fromJson(reader: JsonReader): PushStruct {
    var type_: String? = null
    var title: String? = null
    var body: String? = null
    var url: String? = null
    var id: String? = null
    // Starts with all bits set, and each key seen clears its own bit, from bit 0 for type through
    // bit 4 for id. A bit still set later tells the defaults constructor to use that parameter's
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          body = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if only title is present the mask is 0xfffffffd, not 0xffffffe0. The else branch
    // then passes bits 0, 2, 3 and 4 still set, so type, body, url and id take their defaults.
    return if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are present.
      PushStruct(
          type = type_,
          title = title,
          body = body,
          url = url,
          id = id
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<PushStruct> = this.constructorRef ?:
          PushStruct::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The arguments follow the looked-up signature: the five strings, then the mask, then null
      // for the marker parameter.
      localConstructor.newInstance(
          type_,
          title,
          body,
          url,
          id,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PushStruct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("body")
    nullableStringAdapter.toJson(writer, value_.body)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
