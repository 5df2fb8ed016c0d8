/*
 * Reads and writes CheckIndexData as a JSON object with one optional result key, handing the value
 * to the adapter Moshi supplies for CheckIndexResult.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.cynetro.chitaigorod.data.model.CheckIndexResult

class CheckIndexDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckIndexData>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("result")

    private val nullableCheckIndexResultAdapter: JsonAdapter<CheckIndexResult?> =
        moshi.adapter(CheckIndexResult::class.java, emptySet(), "result")

    /**
     * Nothing is required: a missing key and an explicit null both leave result null, and if the
     * key repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): CheckIndexData {
        var result: CheckIndexResult? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    result = nullableCheckIndexResultAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are dropped along with their values, so extra fields in a
                    // response do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CheckIndexData(
            result = result,
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckIndexData?) {
        if (value == null) {
            // Only the wrapper from nullSafe lets a null CheckIndexData be written; calling this
            // adapter directly with null throws.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        nullableCheckIndexResultAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${CheckIndexData::class.java.simpleName})"
}
