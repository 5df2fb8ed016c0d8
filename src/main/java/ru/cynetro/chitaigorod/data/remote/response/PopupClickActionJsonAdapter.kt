/*
 * Reads and writes PopupClickAction as a JSON object with the keys screen, id, url and
 * url_type_open. fromJson uses a bit mask to record which keys were present. When all four were
 * read, it calls the constructor directly. Otherwise it passes the mask to the Kotlin synthetic
 * defaults constructor, which is looked up by reflection once and then cached. toJson always
 * writes all four keys.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PopupClickActionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PopupClickAction>() {
  /**
   * The index of each name in this list is the value selectName returns, so this order must match
   * the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("screen", "id", "url",
      "url_type_open")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "screen")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "urlOpenType")

  @Volatile
  private var constructorRef: Constructor<PopupClickAction>? = null

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PopupClickAction").append(')') }

  public override fun fromJson(reader: JsonReader): PopupClickAction {
    var screen: String? = null
    var id: String? = null
    var url: String? = null
    // Starts at 0 rather than null; if the key is absent, bit 3 stays set, so the defaults
    // constructor ignores this 0 and uses the default 2.
    var urlOpenType: Int? = 0
    // A cleared bit marks a parameter with a default value that was read from JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          screen = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screen", "screen",
              reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          urlOpenType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlOpenType",
              "url_type_open", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 has only bits 0 to 3 cleared. For example, JSON with only url gives -1 and not 4,
    // which is 0xfffffffb, so this check fails and the constructor sets screen and id to empty
    // strings and urlOpenType to 2.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters were read, no defaults needed.
      return PopupClickAction(
          screen = screen as String,
          id = id as String,
          url = url as String,
          urlOpenType = urlOpenType as Int)
    } else {
      // Let the synthetic defaults constructor fill in the missing parameters.
      val localConstructor: Constructor<PopupClickAction> = this.constructorRef
          ?: PopupClickAction::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The arguments follow the reflected signature: the four fields, then the mask, then null
      // for the marker parameter.
      return localConstructor.newInstance(
          screen,
          id,
          url,
          urlOpenType,
          mask0,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PopupClickAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("screen")
    stringAdapter.toJson(writer, value_.screen)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("url_type_open")
    intAdapter.toJson(writer, value_.urlOpenType)
    writer.endObject()
  }
}
