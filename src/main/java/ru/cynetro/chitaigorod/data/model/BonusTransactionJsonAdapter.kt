/*
 * Reads and writes BonusTransaction JSON through Moshi, mapping six JSON keys to the matching
 * constructor arguments. fromJson walks the object once and dispatches on the key's position in
 * options to one of three value adapters fetched from the Moshi instance at construction. toJson
 * writes the same six keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BonusTransactionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BonusTransaction>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson depend on this order; for example, "amount" is index 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "date",
      "expirationDate", "amount", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "_amount")

  private val nullableTransactionTypeAdapter: JsonAdapter<TransactionType?> =
      moshi.adapter(TransactionType::class.java, emptySet(), "_type")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BonusTransaction").append(')') }

  /**
   * Every field starts null and stays null if its key is absent, so an object with no known keys
   * still yields a BonusTransaction whose amount reads 0f and whose type reads PLUS.
   */
  override fun fromJson(reader: JsonReader): BonusTransaction {
    var id: String? = null
    var title: String? = null
    var date: String? = null
    var expirationDate: String? = null
    var _amount: Float? = null
    var _type: TransactionType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> date = nullableStringAdapter.fromJson(reader)
        3 -> expirationDate = nullableStringAdapter.fromJson(reader)
        4 -> _amount = nullableFloatAdapter.fromJson(reader)
        5 -> _type = nullableTransactionTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped to leave the reader positioned at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BonusTransaction(
        id = id,
        title = title,
        date = date,
        expirationDate = expirationDate,
        _amount = _amount,
        _type = _type
    )
  }

  override fun toJson(writer: JsonWriter, value_: BonusTransaction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value_.date)
    writer.name("expirationDate")
    nullableStringAdapter.toJson(writer, value_.expirationDate)
    writer.name("amount")
    nullableFloatAdapter.toJson(writer, value_._amount)
    writer.name("type")
    nullableTransactionTypeAdapter.toJson(writer, value_._type)
    writer.endObject()
  }
}
