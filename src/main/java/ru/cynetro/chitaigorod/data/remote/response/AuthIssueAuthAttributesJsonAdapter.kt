/*
 * Converts AuthIssueAuthAttributes to and from a JSON object with keys token and user. Each value
 * is delegated to the adapter that the shared Moshi instance supplies for its type. The JSON shape
 * of a token is therefore decided by whatever adapter Moshi has for JwtToken. Keys outside the
 * table are skipped, and absent ones stay null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.cynetro.chitaigorod.data.remote.jwt.JwtToken

internal class AuthIssueAuthAttributesJsonAdapter(moshi: Moshi) :
    JsonAdapter<AuthIssueAuthAttributes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "user")

  /**
   * The adapter is looked up once at construction and reused for every read and write.
   */
  private val nullableJwtTokenAdapter: JsonAdapter<JwtToken?> =
      moshi.adapter(JwtToken::class.java, emptySet(), "token")

  private val nullableAuthIssueAttributesUserAdapter: JsonAdapter<AuthIssueAttributesUser?> =
      moshi.adapter(AuthIssueAttributesUser::class.java, emptySet(), "user")

  override fun fromJson(reader: JsonReader): AuthIssueAuthAttributes {
    var token: JwtToken? = null
    var user: AuthIssueAttributesUser? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each nested adapter reads its whole value in place, so the loop resumes at the next key.
        0 -> token = nullableJwtTokenAdapter.fromJson(reader)
        1 -> user = nullableAuthIssueAttributesUserAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AuthIssueAuthAttributes(
        token = token,
        user = user
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthIssueAuthAttributes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    nullableJwtTokenAdapter.toJson(writer, value_.token)
    writer.name("user")
    nullableAuthIssueAttributesUserAdapter.toJson(writer, value_.user)
    writer.endObject()
  }

  /**
   * The capacity of 45 is 21 for the prefix, 23 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AuthIssueAuthAttributes").append(')')
    }
}
