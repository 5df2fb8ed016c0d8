/*
 * Parses and writes PaymentForOrderResult as a JSON object with payment_url and payment_sec_end,
 * both nullable, and skips any other key. There are no defaults to track, so fromJson builds the
 * object directly from whatever values it read.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentForOrderResultJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentForOrderResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payment_url", "payment_sec_end")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "paymentUrl")

  /**
   * The boxed Integer class lets a JSON null come back as a null Int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "paymentSecEnd")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PaymentForOrderResult").append(')') }

  /**
   * An absent key leaves its field null, and if a key repeats, the last value read wins.
   */
  override fun fromJson(reader: JsonReader): PaymentForOrderResult? {
    var paymentUrl: String? = null
    var paymentSecEnd: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          paymentUrl = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          paymentSecEnd = nullableIntAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentForOrderResult(
        paymentUrl = paymentUrl,
        paymentSecEnd = paymentSecEnd
    )
  }

  /**
   * Both keys are always named even when a value is null, while a null PaymentForOrderResult
   * throws instead.
   */
  override fun toJson(writer: JsonWriter, value_: PaymentForOrderResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payment_url")
    nullableStringAdapter.toJson(writer, value_.paymentUrl)
    writer.name("payment_sec_end")
    nullableIntAdapter.toJson(writer, value_.paymentSecEnd)
    writer.endObject()
  }
}
