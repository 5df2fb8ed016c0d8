/*
 * Maps NotificationItem to JSON and back using one adapter per property type, with stringAdapter
 * shared by body and header. fromJson keeps a nullable local for each of the six keys and assigns
 * whatever the delegate returns. It never throws for a missing or null key, so an empty object
 * yields an item with every field null. A repeated key overwrites the earlier value. toJson always
 * writes all six names in the same order and passes null fields to the delegates.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.cynetro.chitaigorod.data.model.DateTime

@Suppress("UNREACHABLE_CODE")
class NotificationItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationItem>() {
  /**
   * Indexes 0 to 5 here are the branch numbers in fromJson; body and header share an adapter but
   * keep separate positions, so the order must stay in step with the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("body", "datetime",
      "header", "id", "order", "read")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "body")

  private val dateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java,
      emptySet(), "datetime")

  /**
   * The boxed Integer type is used so that a JSON null comes back as null instead of failing as
   * the primitive int adapter would.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val orderAdapter: JsonAdapter<NotificationItemOrder?> =
      moshi.adapter(NotificationItemOrder::class.java, emptySet(), "order")

  /**
   * Boxed for the same reason as intAdapter, so that a null read flag is allowed.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "read")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("NotificationItem").append(')') }

  override fun fromJson(reader: JsonReader): NotificationItem {
    var body: String? = null
    var datetime: DateTime? = null
    var header: String? = null
    var id: Int? = null
    var order: NotificationItemOrder? = null
    var read: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> body = stringAdapter.fromJson(reader)
        1 -> datetime = dateTimeAdapter.fromJson(reader)
        2 -> header = stringAdapter.fromJson(reader)
        3 -> id = intAdapter.fromJson(reader)
        4 -> order = orderAdapter.fromJson(reader)
        5 -> read = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationItem(
        body = body,
        datetime = datetime,
        header = header,
        id = id,
        order = order,
        read = read
    )
  }

  /**
   * A null item is rejected here; a nullable property of this type needs this adapter wrapped with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: NotificationItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.name("datetime")
    dateTimeAdapter.toJson(writer, value_.datetime)
    writer.name("header")
    stringAdapter.toJson(writer, value_.header)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("order")
    orderAdapter.toJson(writer, value_.order)
    writer.name("read")
    booleanAdapter.toJson(writer, value_.read)
    writer.endObject()
  }
}
