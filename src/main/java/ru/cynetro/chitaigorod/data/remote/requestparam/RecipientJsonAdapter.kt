/*
 * Maps Recipient to and from a JSON object with string keys name and phone. fromJson loops over
 * the object's keys, storing matches in nullable locals and discarding unknown keys. After the
 * closing brace, it requires both values. toJson writes name then phone through one shared string
 * adapter.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecipientJsonAdapter(moshi: Moshi) : JsonAdapter<Recipient>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("name", "phone")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  override fun toString(): String = "GeneratedJsonAdapter(Recipient)"

  override fun fromJson(reader: JsonReader): Recipient {
    reader.beginObject()
    var name: String? = null
    var phone: String? = null

    while (reader.hasNext()) {
      // Matches the current key against options. Unknown keys such as "email" are skipped together
      // with their value. If a key appears twice, the last value wins.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader)
            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("name", "name", reader)
        1 -> phone = stringAdapter.fromJson(reader)
            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("phone", "phone", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both strings must be present. {"name":"A"} throws for the missing phone, while an empty
    // string is still accepted as a value.
    return Recipient(
        name = name ?: throw com.squareup.moshi.internal.Util.missingProperty("name", "name", reader),
        phone = phone ?: throw com.squareup.moshi.internal.Util.missingProperty("phone", "phone", reader)
    )
  }

  /**
   * Passing null throws; wrap the adapter with nullSafe() to allow it.
   */
  override fun toJson(writer: JsonWriter, value_: Recipient?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.endObject()
  }
}
