/*
 * Parses and writes AuthIssueVerifyResponse, and at parse time requires id and type to be present
 * and non-null. attributes may be absent or null. The nested attributes object is decoded by an
 * adapter taken from Moshi, and one non-null String adapter handles both id and type. Failures
 * come from Moshi Util helpers that report the reader's JSON path.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthIssueVerifyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthIssueVerifyResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("attributes", "id", "type")

  private val nullableAuthIssueVerifyAttributesAdapter: JsonAdapter<AuthIssueVerifyAttributes?> =
      moshi.adapter(AuthIssueVerifyAttributes::class.java, emptySet(), "attributes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * 45 = 21 for the prefix + 23 for the class name + 1 for the paren.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AuthIssueVerifyResponse").append(')') }

  override fun fromJson(reader: JsonReader): AuthIssueVerifyResponse {
    var attributes: AuthIssueVerifyAttributes? = null
    var id: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An absent attributes key and a JSON null attributes value both leave attributes null.
        0 -> attributes = nullableAuthIssueVerifyAttributesAdapter.fromJson(reader)
        // A key that is present with a JSON null value fails here through Util.unexpectedNull.
        // This is a separate error from the absent-key case checked after the loop.
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // type follows the same rule as id, so {"id":"1","type":null} throws here and does not
        // return a response.
        2 -> type = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // After the loop, a missing id or type throws through Util.missingProperty. Attributes may stay null.
    return AuthIssueVerifyResponse(
        attributes = attributes,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthIssueVerifyResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributes")
    nullableAuthIssueVerifyAttributesAdapter.toJson(writer, value_.attributes)
    writer.name("id")
    // id and type are non-null in the class, so the plain String adapter writes them unchanged.
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
