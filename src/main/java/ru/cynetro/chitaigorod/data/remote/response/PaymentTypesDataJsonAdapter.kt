/*
 * Reads and writes PaymentTypesData with Moshi's streaming API. fromJson walks the object's keys,
 * hands the "result" value to a list adapter and skips every other key. toJson writes that single
 * key back. The list adapter comes from the Moshi instance passed in, so that instance must be
 * able to adapt PaymentType.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ru.cynetro.chitaigorod.data.model.PaymentType

@Suppress("ArrayInDataClass", "RedundantVisibilityModifier")
public class PaymentTypesDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentTypesData>() {
  /**
   * selectName returns index 0 for "result" and -1 for any name not in this set.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val nullableListOfPaymentTypeAdapter: JsonAdapter<List<PaymentType>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaymentType::class.java),
      emptySet(), "result")

  override fun toString(): String = "GeneratedJsonAdapter(PaymentTypesData)"

  override fun fromJson(reader: JsonReader): PaymentTypesData {
    // Stays null if "result" never appears, so a missing key gives a null list rather than an
    // error. If the key repeats, the last value wins.
    var result: List<PaymentType>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = nullableListOfPaymentTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentTypesData(
        result = result
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentTypesData?) {
    if (value_ == null) {
      // A null object is rejected here; writing one needs this adapter wrapped with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("result")
    nullableListOfPaymentTypeAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
