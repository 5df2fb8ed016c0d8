/*
 * Converts NotificationAllReadValue to and from a JSON object with one "value" key. fromJson
 * records in a bit mask whether the key appeared, so that the default of false applies only when
 * the key is absent.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.cynetro.chitaigorod.data.remote.response.NotificationsReadResult.NotificationAllReadValue

class NotificationsReadResult_NotificationAllReadValueJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationAllReadValue>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "value")

  @Volatile
  private var constructorRef: Constructor<NotificationAllReadValue>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "NotificationsReadResult.NotificationAllReadValue" + ")"

  override fun fromJson(reader: JsonReader): NotificationAllReadValue {
    var value: Boolean? = null
    // All bits start set. Bit 0 is cleared once "value" is read, even when its JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          value = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bit 0 gives 0xfffffffe. With {"value": null}, null goes straight to the
    // constructor. With {}, the mask stays at -1 and the default path runs, which yields false.
    return if (mask0 == 0xfffffffe.toInt()) {
      NotificationAllReadValue(
          value = value
      )
    } else {
      // This path runs only when the key was absent. The reflective lookup happens on the first
      // such call, and later calls reuse the cached result.
      val localConstructor: Constructor<NotificationAllReadValue> = this.constructorRef ?:
          NotificationAllReadValue::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      localConstructor.newInstance(
          value,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: NotificationAllReadValue?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    nullableBooleanAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
