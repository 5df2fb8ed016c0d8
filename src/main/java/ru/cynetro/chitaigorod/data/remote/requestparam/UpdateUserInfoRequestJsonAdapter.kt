/*
 * Converts UpdateUserInfoRequest to and from a JSON object with six string keys. fromJson reads
 * each known key into a nullable local, skips everything else, and then builds the request. Name
 * and surname go through the non-null adapter and are checked twice: once for an explicit null
 * value and once for a missing key. The other four fields stay null when they are absent or null.
 * toJson writes all six keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateUserInfoRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateUserInfoRequest>() {
  /**
   * The position of each name is its case number in fromJson's when, so reordering this list means
   * renumbering those cases.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("name", "second_name", "surname", "birthday", "email", "phone")

  /**
   * Shared by name and surname; the nullable adapter below serves the other four fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "secondName")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("UpdateUserInfoRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): UpdateUserInfoRequest {
    // Every local starts as null, and for the required fields that null means the key has not been
    // seen yet.
    var name: String? = null
    var secondName: String? = null
    var surname: String? = null
    var birthday: String? = null
    var email: String? = null
    var phone: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("name", "name", reader)
        // A JSON null here is accepted and stored unchanged.
        1 -> secondName = nullableStringAdapter.fromJson(reader)
        2 -> surname = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("surname", "surname", reader)
        3 -> birthday = nullableStringAdapter.fromJson(reader)
        4 -> email = nullableStringAdapter.fromJson(reader)
        5 -> phone = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateUserInfoRequest(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        secondName = secondName,
        surname = surname ?: throw Util.missingProperty("surname", "surname", reader),
        birthday = birthday,
        email = email,
        phone = phone
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateUserInfoRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("second_name")
    nullableStringAdapter.toJson(writer, value_.secondName)
    writer.name("surname")
    stringAdapter.toJson(writer, value_.surname)
    writer.name("birthday")
    nullableStringAdapter.toJson(writer, value_.birthday)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.endObject()
  }
}
