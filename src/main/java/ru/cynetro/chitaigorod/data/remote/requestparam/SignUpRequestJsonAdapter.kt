/*
 * Converts SignUpRequest to and from JSON with Moshi's streaming API. fromJson gathers the fields
 * into nullable locals as keys arrive in any order, then builds the object after the closing
 * brace. toJson writes all seven keys in a fixed order. Both directions share one string delegate
 * and one boolean delegate.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SignUpRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignUpRequest>() {
  /**
   * Positions here are the indexes matched in fromJson: 0 is firstName and 6 is issueId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName", "email",
      "phone", "isSubscribed", "isPolicyAgreed", "issueId")

  /**
   * This delegate serves all five string fields, and the boolean delegate below serves both flags.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isSubscribed")

  /**
   * Capacity 35 equals the text length: 21 for the prefix, 13 for the class name and 1 for the
   * closing paren.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SignUpRequest").append(')') }

  public override fun fromJson(reader: JsonReader): SignUpRequest {
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var phone: String? = null
    var isSubscribed: Boolean? = null
    var isPolicyAgreed: Boolean? = null
    var issueId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 if the key is unknown. A repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once through unexpectedNull, even though the local itself
        // is nullable.
        0 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
            "firstName", reader)
        1 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
            "lastName", reader)
        2 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        3 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone",
            reader)
        4 -> isSubscribed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSubscribed", "isSubscribed", reader)
        5 -> isPolicyAgreed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPolicyAgreed", "isPolicyAgreed", reader)
        6 -> issueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("issueId",
            "issueId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the value must be consumed, or the next selectName would land on the
          // stray value instead of a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any local still null here was never present. For example, an empty {} fails on firstName
    // first.
    return SignUpRequest(
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
        isSubscribed = isSubscribed ?: throw Util.missingProperty("isSubscribed", "isSubscribed",
            reader),
        isPolicyAgreed = isPolicyAgreed ?: throw Util.missingProperty("isPolicyAgreed",
            "isPolicyAgreed", reader),
        issueId = issueId ?: throw Util.missingProperty("issueId", "issueId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SignUpRequest?) {
    // A null value is rejected here, so callers that need null output must wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("isSubscribed")
    booleanAdapter.toJson(writer, value_.isSubscribed)
    writer.name("isPolicyAgreed")
    booleanAdapter.toJson(writer, value_.isPolicyAgreed)
    writer.name("issueId")
    stringAdapter.toJson(writer, value_.issueId)
    writer.endObject()
  }
}
