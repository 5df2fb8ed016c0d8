/*
 * Reads and writes OrderStatus as a JSON object with the keys code, title, date_description and
 * date_status, handing each value to a Moshi adapter for its type. While parsing, fromJson records
 * in a bit mask which of the two date keys it saw. If both were seen, it calls the four-argument
 * constructor. Otherwise it calls a cached, reflectively found constructor that takes the mask, so
 * Kotlin supplies defaults for the absent ones. toJson writes the four keys in a fixed order and
 * rejects a null value.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class OrderStatusJsonAdapter(moshi: Moshi) : JsonAdapter<OrderStatus>() {
  /**
   * selectName returns the index of a name in this list, and the when branches in fromJson match
   * those indexes, so reordering the names breaks parsing.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "title", "date_description", "date_status")

  private val nullableOrderStatusCodeAdapter: JsonAdapter<OrderStatusCode?> =
      moshi.adapter(OrderStatusCode::class.java, emptySet(), "_code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_title")

  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java,
      emptySet(), "dateStatus")

  @Volatile
  private var constructorRef: Constructor<OrderStatus>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("OrderStatus").append(')') }

  override fun fromJson(reader: JsonReader): OrderStatus? {
    var code: OrderStatusCode? = null
    var title: String? = null
    var dateDescription: String? = null
    var dateStatus: DateTime? = null
    // Each bit stays set until its key is read: bit 2 (0x4) for date_description and bit 3 (0x8)
    // for date_status.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = nullableOrderStatusCodeAdapter.fromJson(reader)
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          dateDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          dateStatus = nullableDateTimeAdapter.fromJson(reader)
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
    // Clearing both date bits gives -1 minus 12, which is 0xfffffff3. Reading a key clears its bit
    // even when its value is JSON null.
    if (mask0 == 0xfffffff3.toInt()) {
      // All parameters with defaults are set
      return OrderStatus(code, title, dateDescription, dateStatus)
    }
    // The constructor is cached after the first lookup. The trailing Int and marker parameters
    // pick the constructor that applies defaults.
    val localConstructor = constructorRef ?: OrderStatus::class.java.getDeclaredConstructor(
        OrderStatusCode::class.java,
        String::class.java,
        String::class.java,
        DateTime::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
        code,
        title,
        dateDescription,
        dateStatus,
        mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value_: OrderStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableOrderStatusCodeAdapter.toJson(writer, value_._code)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_._title)
    writer.name("date_description")
    nullableStringAdapter.toJson(writer, value_.dateDescription)
    writer.name("date_status")
    nullableDateTimeAdapter.toJson(writer, value_.dateStatus)
    writer.endObject()
  }
}
