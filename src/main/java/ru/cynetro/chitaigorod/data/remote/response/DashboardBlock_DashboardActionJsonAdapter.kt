/*
 * Maps one dashboard action between a JSON object and DashboardAction. Eight keys are matched
 * through a precomputed options table. Strings, the integer id and the ActionsType value each go
 * through one shared delegate adapter per type, and toJson writes the same eight keys in table
 * order. Every property is nullable, so missing keys leave nulls and nothing is required.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.cynetro.chitaigorod.data.remote.response.DashboardBlock.ActionsType
import ru.cynetro.chitaigorod.data.remote.response.DashboardBlock.DashboardAction

class DashboardBlock_DashboardActionJsonAdapter(moshi: Moshi) :
        JsonAdapter<DashboardAction>() {
    /**
     * Index order drives the when in fromJson: index 1, deep_link, lands in the deeplink property,
     * the one place where the JSON key and the Kotlin name differ.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("background", "deep_link", 
            "filters", "description", "id", "image", "title", "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "background")

    /**
     * Reads id as a boxed Int; a fractional or out-of-range JSON number fails in the delegate
     * instead of being truncated.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val nullableActionsTypeAdapter: JsonAdapter<ActionsType?> =
            moshi.adapter(ActionsType::class.java, emptySet(), "type")

    /**
     * 52 = 21 for the prefix + 30 for the type name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("DashboardBlock.DashboardAction")
            append(')') }

    override fun fromJson(reader: JsonReader): DashboardAction {
        var background: String? = null
        var deep_link: String? = null
        var filters: String? = null
        var description: String? = null
        var id: Int? = null
        var image: String? = null
        var title: String? = null
        var type: ActionsType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value wins, because each branch just reassigns its
            // local.
            when (reader.selectName(this.options)) {
                0 -> background = this.nullableStringAdapter.fromJson(reader)
                1 -> deep_link = this.nullableStringAdapter.fromJson(reader)
                2 -> filters = this.nullableStringAdapter.fromJson(reader)
                3 -> description = this.nullableStringAdapter.fromJson(reader)
                4 -> id = this.nullableIntAdapter.fromJson(reader)
                5 -> image = this.nullableStringAdapter.fromJson(reader)
                6 -> title = this.nullableStringAdapter.fromJson(reader)
                7 -> type = this.nullableActionsTypeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DashboardAction(
                background = background,
                deeplink = deep_link,
                filters = filters,
                description = description,
                id = id,
                image = image,
                title = title,
                type = type
        )
    }

    override fun toJson(writer: JsonWriter, value_: DashboardAction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are still named; whether the null is written depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("background")
        this.nullableStringAdapter.toJson(writer, value_.background)
        writer.name("deep_link")
        this.nullableStringAdapter.toJson(writer, value_.deeplink)
        writer.name("filters")
        this.nullableStringAdapter.toJson(writer, value_.filters)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value_.description)
        writer.name("id")
        this.nullableIntAdapter.toJson(writer, value_.id)
        writer.name("image")
        this.nullableStringAdapter.toJson(writer, value_.image)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("type")
        this.nullableActionsTypeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
