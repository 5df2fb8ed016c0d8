/*
 * Converts User to and from a JSON object with the keys in options, plus a profileEditSign key
 * that the model sets outside its constructor. Reading collects each key into a local, builds User
 * from the eleven constructor values and then applies profileEditSign. Writing emits the raw
 * underscored fields, so an absent id or group stays null instead of becoming 0 or guest.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
  /**
   * The order of these keys fixes the indices matched in fromJson, so adding or reordering a key
   * means changing the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "group", "first_name",
      "second_name", "surname", "email", "phone", "city", "country", "birth_date", "card_status",
      "profileEditSign")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "_id")

  private val nullableGroupTypeAdapter: JsonAdapter<User.Companion.GroupType?> =
      moshi.adapter(User.Companion.GroupType::class.java, emptySet(), "_group")

  /**
   * One adapter serves first_name, second_name, surname, email, phone and birth_date.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  private val nullableCityAdapter: JsonAdapter<City?> = moshi.adapter(City::class.java, emptySet(), "city")

  private val nullableCountryAdapter: JsonAdapter<Country?> = moshi.adapter(Country::class.java, emptySet(),
      "country")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "profileEditSign")

  override fun toString(): String = StringBuilder(26)
      .append("GeneratedJsonAdapter(").append("User").append(')').toString()

  override fun fromJson(reader: JsonReader): User {
    reader.beginObject()
    var profileEditSign: Boolean? = null
    var id: Int? = null
    var group: User.Companion.GroupType? = null
    var firstName: String? = null
    var secondName: String? = null
    var surname: String? = null
    var email: String? = null
    var phone: String? = null
    var city: City? = null
    var country: Country? = null
    var birthDate: String? = null
    var cardState: Int? = null
    while (reader.hasNext()) {
      // An unknown key gives -1, and its name and value are skipped. A repeated key overwrites the
      // earlier value, so the last one wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> group = nullableGroupTypeAdapter.fromJson(reader)
        2 -> firstName = nullableStringAdapter.fromJson(reader)
        3 -> secondName = nullableStringAdapter.fromJson(reader)
        4 -> surname = nullableStringAdapter.fromJson(reader)
        5 -> email = nullableStringAdapter.fromJson(reader)
        6 -> phone = nullableStringAdapter.fromJson(reader)
        7 -> city = nullableCityAdapter.fromJson(reader)
        8 -> country = nullableCountryAdapter.fromJson(reader)
        9 -> birthDate = nullableStringAdapter.fromJson(reader)
        10 -> cardState = nullableIntAdapter.fromJson(reader)
        // Unlike the other fields, a null result here fails the whole parse with an error naming
        // profileEditSign.
        11 -> profileEditSign = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("profileEditSign",
            "profileEditSign", reader)
      }
    }
    reader.endObject()
    return User(
        id,
        group,
        firstName,
        secondName,
        surname,
        email,
        phone,
        city,
        country,
        birthDate,
        cardState
    ).apply {
      // When the key was absent the local is null and the instance keeps its default false; for
      // example, {"id":5} yields id 5 and profileEditSign false.
      this.profileEditSign = profileEditSign ?: this.profileEditSign
    }
  }

  override fun toJson(writer: JsonWriter, value_: User?) {
    // Nullable users must go through a nullSafe wrapper, because passing null directly throws
    // here.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // This reads _id rather than id, so a null id is written as null and not as 0.
    nullableIntAdapter.toJson(writer, value_._id)
    writer.name("group")
    nullableGroupTypeAdapter.toJson(writer, value_._group)
    writer.name("first_name")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("second_name")
    nullableStringAdapter.toJson(writer, value_.secondName)
    writer.name("surname")
    nullableStringAdapter.toJson(writer, value_.surname)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_._email)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_._phone)
    writer.name("city")
    nullableCityAdapter.toJson(writer, value_.city)
    writer.name("country")
    nullableCountryAdapter.toJson(writer, value_.country)
    writer.name("birth_date")
    nullableStringAdapter.toJson(writer, value_.birthDate)
    writer.name("card_status")
    nullableIntAdapter.toJson(writer, value_.cardState)
    // The flag is written under its property name, which is the same key fromJson reads, so it
    // survives a round trip.
    writer.name("profileEditSign")
    booleanAdapter.toJson(writer, value_.profileEditSign)
    writer.endObject()
  }
}
