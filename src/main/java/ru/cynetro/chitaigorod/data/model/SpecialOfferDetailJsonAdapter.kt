/*
 * Reads and writes SpecialOfferDetail as a JSON object with eleven keys. The constructor fetches
 * one Moshi adapter per distinct property type, and properties of the same type share it: the
 * String adapter serves four fields, and the DateTime and Int adapters serve two each. fromJson
 * gathers values into locals and builds the object only after the closing brace. toJson writes the
 * keys in the same order that options lists them.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ATTENTION!
 * This class was auto-generated.
 * Changes may cause incorrect behavior.
 */
internal class SpecialOfferDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SpecialOfferDetail>() {
  /**
   * A key's position here is its selectName index, from content at 0 to productIdSetId at 10, so
   * inserting a key shifts every later branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content", "description",
      "end_date", "id", "image", "law_conditions", "page", "place", "start_date", "title",
      "productIdSetId")

  private val nullableSpecialContentAdapter: JsonAdapter<SpecialContent?> =
      moshi.adapter(SpecialContent::class.java, emptySet(), "content")

  private val nullableSpecialOfferDescriptionAdapter:
      JsonAdapter<SpecialOfferDescription?> =
      moshi.adapter(SpecialOfferDescription::class.java, emptySet(), "description")

  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java,
      emptySet(), "endDate")

  /**
   * javaObjectType requests the boxed Integer adapter, because the primitive int type cannot
   * represent a nullable field.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "image")

  /**
   * A bare List class would lose its element type, so Types builds List<SpecialOfferType> and
   * Moshi can pick the adapter for the elements.
   */
  private val nullableListOfSpecialOfferTypeAdapter:
      JsonAdapter<List<SpecialOfferType>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SpecialOfferType::class.java),
      emptySet(), "place")

  /**
   * Capacity 40 fits the result exactly: 21 characters of prefix, 18 of class name and 1 bracket.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SpecialOfferDetail").append(')')
  }

  /**
   * Every local starts as null, so a key missing from the JSON leaves that property null in the
   * result.
   */
  override fun fromJson(reader: JsonReader): SpecialOfferDetail {
    var content: SpecialContent? = null
    var description: SpecialOfferDescription? = null
    var endDate: DateTime? = null
    var id: Int? = null
    var image: String? = null
    var lawConditions: String? = null
    var page: Int? = null
    var place: List<SpecialOfferType>? = null
    var startDate: DateTime? = null
    var title: String? = null
    var productIdSetId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For the key "end_date" selectName returns 2, and for "start_date" it returns 8, so both
      // are read by the same DateTime adapter. An unmatched key returns -1.
      when (reader.selectName(options)) {
        0 -> content = nullableSpecialContentAdapter.fromJson(reader)
        1 -> description = nullableSpecialOfferDescriptionAdapter.fromJson(reader)
        2 -> endDate = nullableDateTimeAdapter.fromJson(reader)
        3 -> id = nullableIntAdapter.fromJson(reader)
        4 -> image = nullableStringAdapter.fromJson(reader)
        5 -> lawConditions = nullableStringAdapter.fromJson(reader)
        6 -> page = nullableIntAdapter.fromJson(reader)
        7 -> place = nullableListOfSpecialOfferTypeAdapter.fromJson(reader)
        8 -> startDate = nullableDateTimeAdapter.fromJson(reader)
        9 -> title = nullableStringAdapter.fromJson(reader)
        10 -> productIdSetId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well moves the reader to the next key, even when the unknown
          // value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    // This consumes the closing brace, which the loop has reached once hasNext reports no more
    // keys.
    reader.endObject()
    return SpecialOfferDetail(
        content = content,
        description = description,
        endDate = endDate,
        id = id,
        image = image,
        lawConditions = lawConditions,
        page = page,
        place = place,
        startDate = startDate,
        title = title,
        productIdSetId = productIdSetId
    )
  }

  override fun toJson(writer: JsonWriter, value_: SpecialOfferDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written under the same JSON names that fromJson matches, so this adapter's own
    // output can be read back by it.
    writer.beginObject()
    writer.name("content")
    nullableSpecialContentAdapter.toJson(writer, value_.content)
    writer.name("description")
    nullableSpecialOfferDescriptionAdapter.toJson(writer, value_.description)
    writer.name("end_date")
    nullableDateTimeAdapter.toJson(writer, value_.endDate)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("law_conditions")
    nullableStringAdapter.toJson(writer, value_.lawConditions)
    writer.name("page")
    nullableIntAdapter.toJson(writer, value_.page)
    writer.name("place")
    nullableListOfSpecialOfferTypeAdapter.toJson(writer, value_.place)
    writer.name("start_date")
    nullableDateTimeAdapter.toJson(writer, value_.startDate)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("productIdSetId")
    nullableStringAdapter.toJson(writer, value_.productIdSetId)
    writer.endObject()
  }
}
