/*
 * Parses and writes Payment as a JSON object with the keys id, system, type and payed. fromJson
 * keeps a mask whose bit 3 is cleared only when payed is read. When that bit is cleared the normal
 * constructor runs; otherwise a cached reflective constructor receives the mask so Payment's
 * default of false applies. toJson writes all four keys and rejects a null Payment.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PaymentJsonAdapter(moshi: Moshi) : JsonAdapter<Payment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "system", "type", "payed")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_id")

  /**
   * This adapter serves the payed flag, and fromJson rejects a null result from it.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "payed")

  @Volatile
  private var constructorRef: Constructor<Payment>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Payment").append(')') }

  override fun fromJson(reader: JsonReader): Payment? {
    var _id: String? = null
    var _system: String? = null
    var type: String? = null
    // This value is only a placeholder: when payed is absent, the mask makes the constructor
    // ignore it and use its own default.
    var payed: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _id = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          _system = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          type = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          // A null from the adapter is reported as a missing payed property rather than stored.
          payed = booleanAdapter.fromJson(reader) ?: throw Util.missingProperty("payed", "payed",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff7 is -1 with only bit 3 (0x8) cleared, which means payed was present.
    if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set
      return Payment(
          _id = _id,
          _system = _system,
          type = type,
          payed = payed as Boolean
      )
    }
    // These types must match Payment's constructor that applies defaults: the four fields, then
    // the mask Int and the marker, which is passed as null below.
    val localConstructor = constructorRef ?: Payment::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
        _id,
        _system,
        type,
        payed,
        mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value_: Payment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_._id)
    writer.name("system")
    nullableStringAdapter.toJson(writer, value_._system)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("payed")
    booleanAdapter.toJson(writer, value_.payed)
    writer.endObject()
  }
}
