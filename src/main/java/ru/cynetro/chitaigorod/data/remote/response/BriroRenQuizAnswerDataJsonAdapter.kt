/*
 * Reads and writes BriroRenQuizAnswerData for Moshi the same way as the check adapter. Keys are
 * matched by index in options, values are held in nullable locals, and the object is built only
 * after the reader leaves it. Both keys must appear, and other keys are skipped.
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
class BriroRenQuizAnswerDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<BriroRenQuizAnswerData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("next", "finish")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "next")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "finish")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("BriroRenQuizAnswerData").append(')') }

  @Suppress(names = ["UNCHECKED_CAST", "FunctionName"])
  override fun fromJson(reader: JsonReader): BriroRenQuizAnswerData {
    var next: Int? = null
    var finish: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is next and 1 is finish, following options. A repeated key overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        0 -> next = intAdapter.fromJson(reader) ?:
            throw JsonUtils.unexpectedNull("next", "next", reader)

        1 -> finish = booleanAdapter.fromJson(reader) ?:
            throw JsonUtils.unexpectedNull("finish", "finish", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"next":3}, the loop sets next to 3 but finish stays null, so construction throws
    // a missing-property error for finish.
    return BriroRenQuizAnswerData(
        next = next ?: throw JsonUtils.missingProperty("next", "next", reader),
        finish = finish ?: throw JsonUtils.missingProperty("finish", "finish", reader)
    )
  }

  /**
   * Writes next and then finish. A null value throws before anything is written.
   */
  override fun toJson(writer: JsonWriter, value: BriroRenQuizAnswerData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next")
    intAdapter.toJson(writer, value.next)
    writer.name("finish")
    booleanAdapter.toJson(writer, value.finish)
    writer.endObject()
  }
}
