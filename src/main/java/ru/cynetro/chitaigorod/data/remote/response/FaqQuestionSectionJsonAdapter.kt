/*
 * Converts FaqQuestionSection to and from a JSON object with the keys section_id, name and
 * answers. The answers array goes to a List<FaqQuestion> adapter resolved from Moshi, so each
 * element is read by whatever adapter Moshi holds for FaqQuestion. All three keys are required and
 * non-null on read, and toJson writes them in a fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors

class FaqQuestionSectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FaqQuestionSection>() {
  private val options: JsonReader.Options = JsonReader.Options.of("section_id", "name",
      "answers")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "sectionId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Types.newParameterizedType keeps the element type FaqQuestion at runtime, which a plain
   * List::class.java would lose to erasure.
   */
  private val listOfFaqQuestionAdapter: JsonAdapter<List<FaqQuestion>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FaqQuestion::class.java),
      emptySet(), "answers")

  /**
   * Capacity 40 equals 21 prefix characters, plus 18 for FaqQuestionSection, plus the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FaqQuestionSection").append(')') }

  public override fun fromJson(reader: JsonReader): FaqQuestionSection {
    var sectionId: Int? = null
    var name: String? = null
    var answers: List<FaqQuestion>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unknown key. An unknown key is
      // left unconsumed, so it must be skipped as a name and then as a value.
      when (reader.selectName(options)) {
        0 -> sectionId = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("sectionId",
            "section_id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("name", "name",
            reader)
        2 -> answers = listOfFaqQuestionAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull("answers", "answers", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty answers array is accepted here; only a missing or null one throws.
    return FaqQuestionSection(
        sectionId = sectionId ?: throw JsonErrors.missingProperty("sectionId", "section_id", reader),
        name = name ?: throw JsonErrors.missingProperty("name", "name", reader),
        answers = answers ?: throw JsonErrors.missingProperty("answers", "answers", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FaqQuestionSection?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("section_id")
    intAdapter.toJson(writer, value_.sectionId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("answers")
    listOfFaqQuestionAdapter.toJson(writer, value_.answers)
    writer.endObject()
  }
}
