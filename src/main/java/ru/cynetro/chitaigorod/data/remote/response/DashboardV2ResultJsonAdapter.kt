/*
 * Converts DashboardV2Result to and from a JSON object with the keys "id" and "blocks". fromJson
 * reads keys in any order into nullable locals, skips unknown keys and then builds the result.
 * toJson refuses a null result and writes "id" and then "blocks". Each value goes through an
 * adapter resolved once from the given Moshi.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jsonapi.Id

class DashboardV2ResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DashboardV2Result>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "blocks")

    /**
     * This adapter is looked up with an Id annotation in its set. The adapter Moshi returns is
     * chosen for String together with that annotation, and it serves both reading and writing of
     * the id.
     */
    private val nullableStringAtIdAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            kotlin.collections.setOf(Id()), "id"
        )

    private val nullableListOfDashboardBlockAdapter: JsonAdapter<List<DashboardBlock>?> =
        moshi.adapter<List<DashboardBlock>?>(Types.newParameterizedType(List::class.java,
            ru.cynetro.chitaigorod.data.remote.response.DashboardBlock::class.java), kotlin.collections.emptySet(),
            "blocks")

    /**
     * A capacity of 39 is the exact length: 21 prefix characters, 17 for the class name and one
     * parenthesis.
     */
    public override fun toString(): String = buildString(39) {
                append("GeneratedJsonAdapter(").append("DashboardV2Result").append(')') }

    public override fun fromJson(reader: JsonReader): DashboardV2Result? {
        var id: String? = null
        var blocks: List<DashboardBlock>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing "id" leaves id null, and the result is still built without it.
                0 -> id = nullableStringAtIdAdapter.fromJson(reader)
                1 -> blocks = nullableListOfDashboardBlockAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DashboardV2Result(id, blocks)
    }

    public override fun toJson(writer: JsonWriter, result: DashboardV2Result?) {
        if (result == null) {
            // A null input throws instead of writing JSON null; wrapping the adapter with
            // nullSafe() handles null before this point.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAtIdAdapter.toJson(writer, result.id)
        writer.name("blocks")
        nullableListOfDashboardBlockAdapter.toJson(writer, result.blocks)
        writer.endObject()
    }
}
