/*
 * Reads and writes Popup as a JSON object with eight keys, passing nested values to adapters for
 * strings, ints, PopupClickAction and a list of PopupButtonSetup. The keys id, img, screen and
 * screenId are required: a JSON null throws unexpectedNull, and a missing key throws
 * missingProperty. The keys type, clickAction, delaySecond and buttons accept null. When any of
 * these is absent, Popup's own default is used, through a reflected defaults constructor that is
 * cached and driven by a bit mask.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PopupJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Popup>() {
  /**
   * The positions here match the branches of the when in fromJson and the mask bit numbers, so id
   * is 0 and screenId is 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "img",
      "clickAction", "delaySecond", "buttons", "screen", "screenId")

  /**
   * Shared by the id and screenId keys, and both of them throw when it yields null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "img")

  private val nullablePopupClickActionAdapter: JsonAdapter<PopupClickAction?> =
      moshi.adapter(PopupClickAction::class.java, emptySet(), "clickAction")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "delaySecond")

  private val nullableListOfPopupButtonSetupAdapter: JsonAdapter<List<PopupButtonSetup>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PopupButtonSetup::class.java),
      emptySet(), "buttons")

  @Volatile
  private var constructorRef: Constructor<Popup>? = null

  public override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(").append("Popup").append(')') }

  public override fun fromJson(reader: JsonReader): Popup {
    // Every local starts as null so that, after the loop, a missing required key can be detected.
    var id: Int? = null
    var type: String? = null
    var img: String? = null
    var clickAction: PopupClickAction? = null
    var delaySecond: Int? = null
    var buttons: List<PopupButtonSetup>? = null
    var screen: String? = null
    var screenId: Int? = null
    // A cleared bit marks a parameter with a default value that was read from JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required keys clear no mask bit, because they have no default to skip; whether they are
        // present is checked after the loop.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          // A JSON null is kept as null but still clears the bit, so an explicit null replaces
          // whatever default Popup declares.
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> img = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img", "img", reader)
        3 -> {
          clickAction = nullablePopupClickActionAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          delaySecond = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          buttons = nullableListOfPopupButtonSetupAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> screen = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screen", "screen",
            reader)
        7 -> screenId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screenId",
            "screenId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc5 has exactly bits 1, 3, 4 and 5 cleared, which are the four keys with defaults.
    // For example, JSON that lacks only buttons gives 0xffffffe5, so the reflected constructor is
    // used and it fills in buttons from its default.
    if (mask0 == 0xffffffc5.toInt()) {
      // All parameters with default values were read, no defaults needed.
      return Popup(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          type = type,
          img = img ?: throw Util.missingProperty("img", "img", reader),
          clickAction = clickAction,
          delaySecond = delaySecond,
          buttons = buttons,
          screen = screen ?: throw Util.missingProperty("screen", "screen", reader),
          screenId = screenId ?: throw Util.missingProperty("screenId", "screenId", reader))
    } else {
      // Let the synthetic defaults constructor fill in the missing parameters.
      val localConstructor: Constructor<Popup> = this.constructorRef
          ?: Popup::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, String::class.java, PopupClickAction::class.java,
              Int::class.javaObjectType, List::class.java, String::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The required values are still checked here, and a failed check throws before newInstance
      // runs. The mask and a null marker come after the eight parameters, matching the reflected
      // signature.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          type,
          img ?: throw Util.missingProperty("img", "img", reader),
          clickAction,
          delaySecond,
          buttons,
          screen ?: throw Util.missingProperty("screen", "screen", reader),
          screenId ?: throw Util.missingProperty("screenId", "screenId", reader),
          mask0,
          null)
    }
  }

  /**
   * Throws for a null Popup. Otherwise it writes all eight names in a fixed order, with required
   * fields going through non-null adapters and optional fields through nullable adapters.
   */
  public override fun toJson(writer: JsonWriter, value_: Popup?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("img")
    stringAdapter.toJson(writer, value_.img)
    writer.name("clickAction")
    nullablePopupClickActionAdapter.toJson(writer, value_.clickAction)
    writer.name("delaySecond")
    nullableIntAdapter.toJson(writer, value_.delaySecond)
    writer.name("buttons")
    nullableListOfPopupButtonSetupAdapter.toJson(writer, value_.buttons)
    writer.name("screen")
    stringAdapter.toJson(writer, value_.screen)
    writer.name("screenId")
    intAdapter.toJson(writer, value_.screenId)
    writer.endObject()
  }
}
