/*
 * Converts AuthRefreshDataAttributes to and from a JSON object with one key, token. The token's
 * value is delegated to a JwtToken adapter obtained from the Moshi instance.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.cynetro.chitaigorod.data.remote.jwt.JwtToken

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class AuthRefreshDataAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<AuthRefreshDataAttributes>() {

  /**
   * The single entry makes token index 0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val nullableJwtTokenAdapter: JsonAdapter<JwtToken?> =
      moshi.adapter(JwtToken::class.java, emptySet(), "token")

  /**
   * The capacity of 47 is 21 characters of prefix, plus 25 for the class name, plus 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AuthRefreshDataAttributes").append(')')
  }

  override fun fromJson(reader: JsonReader): AuthRefreshDataAttributes {
    var token: JwtToken? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = nullableJwtTokenAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Every key except token is skipped along with its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If token is absent, the result equals AuthRefreshDataAttributes.EMPTY in content.
    return AuthRefreshDataAttributes(
        token = token,
    )
  }

  override fun toJson(writer: JsonWriter, value: AuthRefreshDataAttributes?) {
    // Throws on a null value; use nullSafe() to accept null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    nullableJwtTokenAdapter.toJson(writer, value.token)
    writer.endObject()
  }
}
