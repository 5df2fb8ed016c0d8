/*
 * Parses and writes invoice request JSON in which check_num must be a non-null string and
 * check_date may be null. fromJson accepts the keys in any order, and a repeated key keeps its
 * last value. The object is built only after the whole JSON object has been consumed.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

/**
 * Reads and writes BriroRenInvoiceRequest using the JSON keys check_num and check_date. Keys it
 * does not know are skipped.
 */
class BriroRenInvoiceRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BriroRenInvoiceRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("check_num", "check_date")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "checkNum")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "checkDate")

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("BriroRenInvoiceRequest")
            append(')')
        }

    override fun fromJson(reader: JsonReader): BriroRenInvoiceRequest {
        reader.beginObject()
        var checkNum: String? = null
        var checkDate: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for check_num fails here with unexpectedNull, while an
                // absent key is reported later as missingProperty.
                0 -> checkNum = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("checkNum",
                        "check_num", reader)
                1 -> checkDate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BriroRenInvoiceRequest(
                checkNum = checkNum ?: throw JsonUtil.missingProperty("checkNum", "check_num", reader),
                checkDate = checkDate
        )
    }

    override fun toJson(writer: JsonWriter,
        value_: BriroRenInvoiceRequest?) {
        // Accepts non-null values only; callers that must write a null request wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("check_num")
        stringAdapter.toJson(writer, value_.checkNum)
        writer.name("check_date")
        nullableStringAdapter.toJson(writer, value_.checkDate)
        writer.endObject()
    }
}
