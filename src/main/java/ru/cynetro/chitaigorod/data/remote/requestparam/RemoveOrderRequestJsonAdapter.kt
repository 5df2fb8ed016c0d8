/*
 * Converts RemoveOrderRequest to and from a JSON object with keys order_id and reason, both
 * optional. Unlike the required-field adapters, it never throws for a missing key or a JSON null.
 * It simply passes the nullable locals to the constructor. toJson names both keys every time and
 * lets the value adapters write null.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RemoveOrderRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RemoveOrderRequest>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("order_id", "reason")

  /**
   * The boxed Integer type yields an adapter that accepts and emits null, matching the nullable
   * orderId.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "orderId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "reason")

  override fun toString(): String = "GeneratedJsonAdapter(RemoveOrderRequest)"

  override fun fromJson(reader: JsonReader): RemoveOrderRequest {
    reader.beginObject()
    var orderId: Int? = null
    var reason: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Assignments here have no null check, so {"order_id":null} and {} both leave orderId
        // null.
        0 -> orderId = nullableIntAdapter.fromJson(reader)
        1 -> reason = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys simply stay null. Example: {"reason":"late"} gives orderId null and reason
    // "late".
    return RemoveOrderRequest(
        orderId = orderId,
        reason = reason
    )
  }

  override fun toJson(writer: JsonWriter, value_: RemoveOrderRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order_id")
    // For a null orderId, whether the output contains "order_id":null or drops the key depends on
    // the writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value_.orderId)
    writer.name("reason")
    nullableStringAdapter.toJson(writer, value_.reason)
    writer.endObject()
  }
}
