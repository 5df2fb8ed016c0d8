/*
 * Converts DashboardBlock to and from a JSON object with the keys actions, block and title.
 * fromJson collects each recognised key into a local, skips the others, and then builds the block;
 * toJson writes all three keys in fixed order. Each action element goes to whatever adapter Moshi
 * resolves for DashboardAction, so changes to action parsing belong there.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ru.cynetro.chitaigorod.data.remote.response.DashboardBlock.DashboardAction

class DashboardBlockJsonAdapter(moshi: Moshi) : JsonAdapter<DashboardBlock>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actions", "block", "title")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi builds a list adapter that hands
     * each element to the DashboardAction adapter.
     */
    private val nullableListOfDashboardActionAdapter: JsonAdapter<List<DashboardAction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DashboardAction::class.java),
            emptySet(), "actions")

    /**
     * One instance serves both block and title.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "block")

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("DashboardBlock")
            append(')') }

    override fun fromJson(reader: JsonReader): DashboardBlock {
        var actions: List<DashboardAction>? = null
        var block: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> actions = this.nullableListOfDashboardActionAdapter.fromJson(reader)
                1 -> block = this.nullableStringAdapter.fromJson(reader)
                2 -> title = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipping only the name would leave the value to be
                    // read as the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DashboardBlock(
                actions = actions,
                block = block,
                title = title
        )
    }

    override fun toJson(writer: JsonWriter, value_: DashboardBlock?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actions")
        this.nullableListOfDashboardActionAdapter.toJson(writer, value_.actions)
        writer.name("block")
        this.nullableStringAdapter.toJson(writer, value_.block)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
