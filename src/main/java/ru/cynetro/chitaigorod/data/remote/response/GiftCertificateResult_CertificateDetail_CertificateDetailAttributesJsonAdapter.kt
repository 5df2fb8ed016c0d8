/*
 * Converts the certificate attributes object to and from JSON, matching each of six keys to an
 * adapter from Moshi. Reading collects values into nullable locals, then builds the object,
 * throwing when number or pin is null or absent; the other fields stay optional. Writing emits all
 * six keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.cynetro.chitaigorod.data.model.DateTime

class GiftCertificateResult_CertificateDetail_CertificateDetailAttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GiftCertificateResult.CertificateDetail.CertificateDetailAttributes>() {
  /**
   * Positions 0 to 5 here must match the when branches in fromJson; reordering this list would
   * send values to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("balance",
      "expiredAt",
      "image",
      "isExpired",
      "number",
      "pin")

  /**
   * Shared by both balance and image.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "balance")

  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java,
      emptySet(), "expiredAt")

  /**
   * javaObjectType asks for the boxed Boolean, so a JSON null can be read as null instead of a
   * primitive.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isExpired")

  /**
   * Used for number and pin, whose null values are rejected below.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "number")

  override fun toString(): String = buildString(89) {
      append("GeneratedJsonAdapter(").append("GiftCertificateResult.CertificateDetail.CertificateDetailAttributes").append(')') }

  override
      fun fromJson(reader: JsonReader): GiftCertificateResult.CertificateDetail.CertificateDetailAttributes {
    // These start as null so that, after the loop, a key that never appeared can be told apart
    // from one that was read.
    var balance: String? = null
    var expiredAt: DateTime? = null
    var image: String? = null
    var isExpired: Boolean? = null
    var number: String? = null
    var pin: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> balance = nullableStringAdapter.fromJson(reader)
        1 -> expiredAt = nullableDateTimeAdapter.fromJson(reader)
        2 -> image = nullableStringAdapter.fromJson(reader)
        3 -> isExpired = nullableBooleanAdapter.fromJson(reader)
        // An explicit null throws unexpectedNull, e.g. {"number": null}.
        4 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number",
            "number", reader)
        5 -> pin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pin", "pin",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws missingProperty; e.g. {"number": "1"} with no pin fails on pin.
    return GiftCertificateResult.CertificateDetail.CertificateDetailAttributes(
        balance = balance,
        expiredAt = expiredAt,
        image = image,
        isExpired = isExpired,
        number = number ?: throw Util.missingProperty("number", "number", reader),
        pin = pin ?: throw Util.missingProperty("pin", "pin", reader)
    )
  }

  override
      fun toJson(writer: JsonWriter, value_: GiftCertificateResult.CertificateDetail.CertificateDetailAttributes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("balance")
    // Null fields are passed to the writer as nulls; whether they appear in the output depends on
    // the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.balance)
    writer.name("expiredAt")
    nullableDateTimeAdapter.toJson(writer, value_.expiredAt)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("isExpired")
    nullableBooleanAdapter.toJson(writer, value_.isExpired)
    writer.name("number")
    stringAdapter.toJson(writer, value_.number)
    writer.name("pin")
    stringAdapter.toJson(writer, value_.pin)
    writer.endObject()
  }
}
