/*
 * Converts RefreshTokenRequest to and from a JSON object holding one string key, refreshToken.
 * fromJson reads until the object ends, keeps the token if its key appears and skips every other
 * key. It then fails if the token never arrived. toJson writes just that key.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RefreshTokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RefreshTokenRequest>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("refreshToken")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "refreshToken")

  override fun toString(): String = "GeneratedJsonAdapter(RefreshTokenRequest)"

  override fun fromJson(reader: JsonReader): RefreshTokenRequest {
    reader.beginObject()
    var refreshToken: String? = null

    while (reader.hasNext()) {
      // With only one option, any result other than 0 is -1, meaning an unknown key and value to
      // skip. A later duplicate refreshToken replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> refreshToken = stringAdapter.fromJson(reader)
            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("refreshToken", "refreshToken", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object lacking refreshToken, for example {}, throws a missing-property error here.
    return RefreshTokenRequest(
        refreshToken = refreshToken ?: throw com.squareup.moshi.internal.Util.missingProperty("refreshToken", "refreshToken", reader)
    )
  }

  /**
   * A null request throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: RefreshTokenRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.endObject()
  }
}
