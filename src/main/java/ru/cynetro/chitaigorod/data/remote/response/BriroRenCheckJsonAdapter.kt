/*
 * Converts between JSON objects and BriroRenCheck values for Moshi. Reading walks the object once,
 * matches each key against a fixed option table and keeps the decoded value in a nullable local.
 * The data class is built only after the closing brace, and it throws if any of the thirteen keys
 * never appeared. Writing emits all thirteen keys in a fixed order through the same three delegate
 * adapters, so the output uses exactly the names the reader accepts.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.internal.Util as JsonUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress(names = ["FunctionName", "DEPRECATION", "unused", "ImplicitNullableNothingType",
    "RedundantVisibilityModifier",
    "PrivatePropertyName"])
class BriroRenCheckJsonAdapter(moshi: Moshi) : JsonAdapter<BriroRenCheck>() {
  /**
   * The position of each name here is the branch number in fromJson's when, so reordering this
   * list without renumbering those branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "check_number", "user_id",
      "global_user_id", "shop_id", "check_sum", "email", "full_name", "status", "site_id",
      "quiz_id", "card_number", "date")

  /**
   * One adapter serves every Int field. The last argument only names a property for Moshi's error
   * report if no adapter can be found.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "checkNumber")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "globalUserId")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("BriroRenCheck").append(')') }

  @Suppress(names = ["UNCHECKED_CAST", "FunctionName"])
  override fun fromJson(reader: JsonReader): BriroRenCheck {
    // Each local starts null, so after the loop null means the key was absent, because a
    // present-but-null value throws inside its branch first.
    var id: Int? = null
    var checkNumber: String? = null
    var userId: Int? = null
    var globalUserId: Long? = null
    var shopId: Int? = null
    var checkSum: Int? = null
    var email: String? = null
    var fullName: String? = null
    var status: Int? = null
    var siteId: Int? = null
    var quizId: Int? = null
    var cardNumber: Long? = null
    var date: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched index in options, or -1 for any other key. A key that
      // appears twice is read twice, and the later value wins.
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?:
            throw JsonUtils.unexpectedNull("id", "id", reader)

        1 -> checkNumber = stringAdapter.fromJson(reader) ?:
            throw JsonUtils.unexpectedNull("checkNumber", "check_number", reader)

        2 -> userId = intAdapter.fromJson(reader) ?:
            throw JsonUtils.unexpectedNull("userId", "user_id", reader)

        3 -> globalUserId = longAdapter.fromJson(reader) ?:
            throw JsonUtils.unexpectedNull("globalUserId", "global_user_id", reader)

        4 -> shopId = intAdapter.fromJson(reader) ?:
            throw JsonUtils.unexpectedNull("shopId", "shop_id", reader)

        5 -> checkSum = intAdapter.fromJson(reader) ?:
            throw JsonUtils.unexpectedNull("checkSum", "check_sum", reader)

        6 -> email = stringAdapter.fromJson(reader) ?:
            throw JsonUtils.unexpectedNull("email", "email", reader)

        7 -> fullName = stringAdapter.fromJson(reader) ?:
            throw JsonUtils.unexpectedNull("fullName", "full_name", reader)

        8 -> status = intAdapter.fromJson(reader) ?:
            throw JsonUtils.unexpectedNull("status", "status", reader)

        9 -> siteId = intAdapter.fromJson(reader) ?:
            throw JsonUtils.unexpectedNull("siteId", "site_id", reader)

        10 -> quizId = intAdapter.fromJson(reader) ?:
            throw JsonUtils.unexpectedNull("quizId", "quiz_id", reader)

        11 -> cardNumber = longAdapter.fromJson(reader) ?:
            throw JsonUtils.unexpectedNull("cardNumber", "card_number", reader)

        12 -> date = stringAdapter.fromJson(reader) ?:
            throw JsonUtils.unexpectedNull("date", "date", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // This consumes the whole value, including nested objects or arrays, so extra keys never
          // derail parsing.
          reader.skipValue()
        }
      }
    }
    // This confirms the object is closed and moves the reader past it, so a caller reading an
    // array continues at the next element.
    reader.endObject()
    // An absent key raises a missing-property error that names both the Kotlin and the JSON name.
    // For example, an object without date fails on date even when the other twelve keys were read.
    return BriroRenCheck(
        id = id ?: throw JsonUtils.missingProperty("id", "id", reader),
        checkNumber = checkNumber ?: throw JsonUtils.missingProperty("checkNumber", "check_number",
            reader),
        userId = userId ?: throw JsonUtils.missingProperty("userId", "user_id", reader),
        globalUserId = globalUserId ?: throw JsonUtils.missingProperty("globalUserId",
            "global_user_id", reader),
        shopId = shopId ?: throw JsonUtils.missingProperty("shopId", "shop_id", reader),
        checkSum = checkSum ?: throw JsonUtils.missingProperty("checkSum", "check_sum", reader),
        email = email ?: throw JsonUtils.missingProperty("email", "email", reader),
        fullName = fullName ?: throw JsonUtils.missingProperty("fullName", "full_name", reader),
        status = status ?: throw JsonUtils.missingProperty("status", "status", reader),
        siteId = siteId ?: throw JsonUtils.missingProperty("siteId", "site_id", reader),
        quizId = quizId ?: throw JsonUtils.missingProperty("quizId", "quiz_id", reader),
        cardNumber = cardNumber ?: throw JsonUtils.missingProperty("cardNumber", "card_number",
            reader),
        date = date ?: throw JsonUtils.missingProperty("date", "date", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BriroRenCheck?) {
    if (value == null) {
      // The message points callers to nullSafe(), which wraps this adapter and writes JSON null
      // itself.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("check_number")
    stringAdapter.toJson(writer, value.checkNumber)
    writer.name("user_id")
    intAdapter.toJson(writer, value.userId)
    writer.name("global_user_id")
    longAdapter.toJson(writer, value.globalUserId)
    writer.name("shop_id")
    intAdapter.toJson(writer, value.shopId)
    writer.name("check_sum")
    intAdapter.toJson(writer, value.checkSum)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("full_name")
    stringAdapter.toJson(writer, value.fullName)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("site_id")
    intAdapter.toJson(writer, value.siteId)
    writer.name("quiz_id")
    intAdapter.toJson(writer, value.quizId)
    writer.name("card_number")
    longAdapter.toJson(writer, value.cardNumber)
    writer.name("date")
    stringAdapter.toJson(writer, value.date)
    writer.endObject()
  }
}
