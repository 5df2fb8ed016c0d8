/*
 * Reads and writes SubscriptionProductRequest as a JSON object with the nullable keys "product_id"
 * and "all". fromJson records in a bitmask whether "all" appeared. If it did, fromJson calls the
 * constructor directly. If not, it calls a reflective defaults constructor, cached in
 * constructorRef, so the class fills in that field itself.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubscriptionProductRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscriptionProductRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("product_id", "all")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "productId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "all")

  @Volatile
  private var constructorRef: Constructor<SubscriptionProductRequest>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SubscriptionProductRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): SubscriptionProductRequest {
    var productId: Int? = null
    var all: Boolean? = null
    // A cleared bit marks a defaulted parameter whose key was read; every bit starts set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> productId = nullableIntAdapter.fromJson(reader)
        1 -> {
          all = nullableBooleanAdapter.fromJson(reader)
          // Clears bit 1 even for a JSON null, so an explicit null is kept instead of being
          // replaced by the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with "all" present, -1 and 0xfffffffd gives 0xfffffffd, so the plain constructor
    // runs; without it mask0 stays -1 and the else branch runs.
    return if (mask0 == 0xfffffffd.toInt()) {
      SubscriptionProductRequest(
          productId = productId,
          all = all
      )
    } else {
      // Looked up once per adapter and then reused; the extra Int receives the mask and the marker
      // slot receives null.
      val localConstructor = this.constructorRef ?:
          SubscriptionProductRequest::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          productId,
          all,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionProductRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_id")
    nullableIntAdapter.toJson(writer, value_.productId)
    writer.name("all")
    nullableBooleanAdapter.toJson(writer, value_.all)
    writer.endObject()
  }
}
