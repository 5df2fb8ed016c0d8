/*
 * Reads and writes OrdersReservesCountData as a JSON object with one required integer "amount";
 * unknown keys are skipped when reading.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrdersReservesCountDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrdersReservesCountData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "amount")

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "OrdersReservesCountData" + ")"

  override fun fromJson(reader: JsonReader): OrdersReservesCountData {
    // Boxed and null until "amount" is read, so a missing key can be detected even though the
    // property is a primitive Int.
    var amount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here instead of defaulting to zero.
          amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "amount" key throws a missing-property error. {"amount": 0} is accepted and yields
    // 0.
    return OrdersReservesCountData(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OrdersReservesCountData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    intAdapter.toJson(writer, value.amount)
    writer.endObject()
  }
}
