/*
 * Converts SpecialOffer to and from a JSON object with snake_case keys, handing each field to a
 * nullable adapter taken from the Moshi instance. Reading collects values into locals in any key
 * order, then builds the offer once the object closes. Writing emits all seven keys in one fixed
 * order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SpecialOfferJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SpecialOffer>() {

  /**
   * Index order here drives the when branches in fromJson: "start_date" is index 4, so inserting a
   * name earlier shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
      "image", "start_date", "end_date", "place")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Shared by start_date and end_date, so both use the same DateTime handling from the Moshi
   * instance.
   */
  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
      moshi.adapter(DateTime::class.java, emptySet(), "startDate")

  private val nullableListOfSpecialOfferTypeAdapter: JsonAdapter<List<SpecialOfferType>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SpecialOfferType::class.java),
      emptySet(), "place")

  /**
   * The 34 sizes the builder for the result: 21 prefix characters, 12 for the class name and 1
   * closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SpecialOffer").append(')') }

  override fun fromJson(reader: JsonReader): SpecialOffer {
    var id: Int? = null
    var title: String? = null
    var description: String? = null
    var image: String? = null
    var startDate: DateTime? = null
    var endDate: DateTime? = null
    var place: List<SpecialOfferType>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Absent keys and JSON nulls both leave a field null. A repeated key keeps its last value,
      // since each match overwrites the local.
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> image = nullableStringAdapter.fromJson(reader)
        4 -> startDate = nullableDateTimeAdapter.fromJson(reader)
        5 -> endDate = nullableDateTimeAdapter.fromJson(reader)
        6 -> place = nullableListOfSpecialOfferTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SpecialOffer(
        id = id,
        title = title,
        description = description,
        image = image,
        startDate = startDate,
        endDate = endDate,
        place = place
    )
  }

  /**
   * Only the SpecialOffer itself must be non-null; null fields pass straight to their adapters.
   */
  override fun toJson(writer: JsonWriter, value_: SpecialOffer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("start_date")
    nullableDateTimeAdapter.toJson(writer, value_.startDate)
    writer.name("end_date")
    nullableDateTimeAdapter.toJson(writer, value_.endDate)
    writer.name("place")
    nullableListOfSpecialOfferTypeAdapter.toJson(writer, value_.place)
    writer.endObject()
  }
}
