/*
 * Converts Product.CollFlags, five boolean flags, to and from a JSON object. While reading,
 * fromJson clears one bit in a mask for each flag it finds. If all five flags are present, it
 * calls the constructor directly. Otherwise it looks up, by reflection, the constructor that takes
 * the mask, lets the class's own defaults fill the missing flags, and caches that constructor in
 * constructorRef. A JSON null for any flag throws instead of falling back to a default.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Product_CollFlagsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Product.CollFlags>() {
  /**
   * Holds the cached reflective constructor. Volatile makes one thread's lookup visible to the
   * others; if two threads race, the lookup simply runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<Product.CollFlags>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("bestseller",
      "exclusive",
      "new",
      "recommended",
      "sale_soon")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "bestseller")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("Product.CollFlags").append(')')
  }

  override fun fromJson(reader: JsonReader): Product.CollFlags {
    // These values are only placeholders for absent keys; the constructor that applies defaults
    // ignores any argument whose mask bit is still set.
    var bestseller: Boolean? = false
    var exclusive: Boolean? = false
    var new: Boolean? = false
    var recommended: Boolean? = false
    var saleSoon: Boolean? = false
    // Each bit cleared marks a property read from JSON; set bits fall back to defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          bestseller = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bestseller",
              "bestseller", reader)
          // Bit 0x1 belongs to bestseller, and bits 0x2 to 0x10 follow the order of the options
          // list.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          exclusive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exclusive",
              "exclusive", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          new = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("new", "new", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          recommended = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recommended",
              "recommended", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          saleSoon = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("saleSoon",
              "sale_soon", reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 is -1 with its low five bits cleared, meaning every flag was read. For example, input
    // with only bestseller and new gives -1 and ~1 and ~4 = -6, so the reflective path runs.
    if (mask0 == -32) {
      return Product.CollFlags(
          bestseller = bestseller as Boolean,
          exclusive = exclusive as Boolean,
          new = new as Boolean,
          recommended = recommended as Boolean,
          saleSoon = saleSoon as Boolean
      )
    }
    // Not every property was present: use the synthetic constructor that applies defaults.
    val localConstructor: Constructor<Product.CollFlags> = this.constructorRef
        ?: Product.CollFlags::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Caching means getDeclaredConstructor runs only for the first object that lacks some
          // flag.
          this.constructorRef = it
        }
    // mask0 tells the constructor which arguments to replace with defaults, and the trailing null
    // fills its marker parameter.
    return localConstructor.newInstance(bestseller, exclusive, new, recommended, saleSoon, mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value: Product.CollFlags?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five keys are always written, so an object built with defaults is written back out with
    // every flag present.
    writer.beginObject()
    writer.name("bestseller")
    booleanAdapter.toJson(writer, value.bestseller)
    writer.name("exclusive")
    booleanAdapter.toJson(writer, value.exclusive)
    writer.name("new")
    booleanAdapter.toJson(writer, value.new)
    writer.name("recommended")
    booleanAdapter.toJson(writer, value.recommended)
    writer.name("sale_soon")
    booleanAdapter.toJson(writer, value.saleSoon)
    writer.endObject()
  }
}
