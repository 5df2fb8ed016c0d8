/*
 * Converts UserNotificationsCountAttributes to and from a JSON object with attributes, id and type
 * keys, each handled by its own nullable delegate adapter taken from Moshi at construction.
 * Parsing collects fields into locals in any key order and builds the object only after endObject
 * succeeds, so keys missing from the input stay null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserNotificationsCountResult_UserNotificationsCountAttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserNotificationsCountResult.UserNotificationsCountAttributes>() {
  /**
   * The order of these names fixes the selectName indices 0, 1 and 2 used in fromJson, so
   * reordering them requires changing the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attributes", "id", "type")

  private val nullableUserNotificationsCountAdapter:
      JsonAdapter<UserNotificationsCountResult.UserNotificationsCount?> = moshi.adapter(
      UserNotificationsCountResult.UserNotificationsCount::class.java,
      emptySet(), "attributes")

  /**
   * javaObjectType requests the boxed Integer adapter so that id can hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  override fun toString(): String = buildString(83) {
      append("GeneratedJsonAdapter(")
          .append("UserNotificationsCountResult.UserNotificationsCountAttributes")
          .append(')')
  }

  override
      fun fromJson(reader: JsonReader): UserNotificationsCountResult.UserNotificationsCountAttributes {
    var attributes: UserNotificationsCountResult.UserNotificationsCount? = null
    var id: Int? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> attributes = nullableUserNotificationsCountAdapter.fromJson(reader)
        1 -> id = nullableIntAdapter.fromJson(reader)
        2 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // For input such as {"id":5,"extra":true}, extra is skipped and the result has id 5 with
          // attributes and type null.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserNotificationsCountResult.UserNotificationsCountAttributes(
        attributes = attributes,
        id = id,
        type = type
    )
  }

  override
      fun toJson(writer: JsonWriter,
      value: UserNotificationsCountResult.UserNotificationsCountAttributes?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are written in a fixed order whether or not their values are null.
    writer.beginObject()
    writer.name("attributes")
    nullableUserNotificationsCountAdapter.toJson(writer, value.attributes)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
