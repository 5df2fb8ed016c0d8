/*
 * Maps PushNotificationsAnalyticsRequest to a JSON object holding a nested push object and a type
 * string. Reading hands the push value to the PushStruct adapter obtained from Moshi and the type
 * to a String adapter. Both are kept in locals until endObject. Writing emits push, then type.
 * Neither key may be null or absent.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushNotificationsAnalyticsRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<PushNotificationsAnalyticsRequest>() {

  private val options: JsonReader.Options = JsonReader.Options.of("push", "type")

  /**
   * Resolved once per adapter from the Moshi instance, so nested push objects use the PushStruct
   * adapter that Moshi supplies.
   */
  private val pushStructAdapter: JsonAdapter<PushStruct> = moshi.adapter(PushStruct::class.java,
      emptySet(), "push")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("PushNotificationsAnalyticsRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): PushNotificationsAnalyticsRequest {
    var push: PushStruct? = null
    var type_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> push = pushStructAdapter.fromJson(reader) ?: throw Util.unexpectedNull("push", "push",
            reader)
        1 -> type_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in order. For example, {"type":"open"} with no push key leaves push
    // null and throws missingProperty for push before type is checked.
    return PushNotificationsAnalyticsRequest(
        push = push ?: throw Util.missingProperty("push", "push", reader),
        type = type_ ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PushNotificationsAnalyticsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("push")
    pushStructAdapter.toJson(writer, value_.push)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
