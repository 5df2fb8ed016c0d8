/*
 * Reads and writes the CertificateDetail wrapper as a JSON object whose only known key is
 * attributes, passing that value to the nested attributes adapter obtained from Moshi. Other keys
 * are skipped, so extra server fields do not make parsing fail.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GiftCertificateResult_CertificateDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GiftCertificateResult.CertificateDetail>() {
  /**
   * Index 0 from selectName maps to attributes; any other name yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attributes")

  private val nullableCertificateDetailAttributesAdapter:
      JsonAdapter<GiftCertificateResult.CertificateDetail.CertificateDetailAttributes?> =
      moshi.adapter(GiftCertificateResult.CertificateDetail.CertificateDetailAttributes::class.java,
      emptySet(), "attributes")

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("GiftCertificateResult.CertificateDetail").append(')') }

  override fun fromJson(reader: JsonReader): GiftCertificateResult.CertificateDetail {
    var attributes: GiftCertificateResult.CertificateDetail.CertificateDetailAttributes? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null or a missing key leaves attributes null instead of failing.
        0 -> attributes = nullableCertificateDetailAttributesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If attributes appears twice, the last value read wins.
    return GiftCertificateResult.CertificateDetail(
        attributes = attributes
    )
  }

  override fun toJson(writer: JsonWriter, value_: GiftCertificateResult.CertificateDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributes")
    // Always writes the attributes key and hands a null value to the nullable adapter.
    nullableCertificateDetailAttributesAdapter.toJson(writer, value_.attributes)
    writer.endObject()
  }
}
