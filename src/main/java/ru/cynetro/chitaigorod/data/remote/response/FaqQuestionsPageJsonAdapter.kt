/*
 * Converts FaqQuestionsPage to and from a JSON object with the keys total_page, current_page and
 * data. One Int adapter serves both page numbers, and data is read as a List<FaqQuestionSection>.
 * Every key is required and non-null on read, and unknown keys are skipped.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors

class FaqQuestionsPageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FaqQuestionsPage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total_page", "current_page",
      "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "totalPage")

  private val listOfFaqQuestionSectionAdapter: JsonAdapter<List<FaqQuestionSection>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FaqQuestionSection::class.java),
      emptySet(), "data")

  /**
   * Capacity 38 equals 21 prefix characters, 16 for FaqQuestionsPage and one closing parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("FaqQuestionsPage").append(')') }

  public override fun fromJson(reader: JsonReader): FaqQuestionsPage {
    var totalPage: Int? = null
    var currentPage: Int? = null
    // The local is named data_, and that name, not the Kotlin property data, appears in the error
    // messages for this key.
    var data_: List<FaqQuestionSection>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> totalPage = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("totalPage",
            "total_page", reader)
        1 -> currentPage = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("currentPage",
            "current_page", reader)
        2 -> data_ = listOfFaqQuestionSectionAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Values are used as read; nothing checks that currentPage lies within totalPage.
    return FaqQuestionsPage(
        totalPage = totalPage ?: throw JsonErrors.missingProperty("totalPage", "total_page", reader),
        currentPage = currentPage ?: throw JsonErrors.missingProperty("currentPage", "current_page",
            reader),
        data = data_ ?: throw JsonErrors.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FaqQuestionsPage?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the fixed order total_page, current_page, data, regardless of the order
    // in which they were read.
    writer.beginObject()
    writer.name("total_page")
    intAdapter.toJson(writer, value_.totalPage)
    writer.name("current_page")
    intAdapter.toJson(writer, value_.currentPage)
    writer.name("data")
    listOfFaqQuestionSectionAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
