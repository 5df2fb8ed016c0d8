/*
 * Reads and writes CatalogSection as a JSON object with the optional keys id, icon, name and
 * root_section_id. fromJson keeps the last value seen for each known key and skips unknown keys.
 * It passes null for any key that is absent or null, so a missing field never causes an error.
 * toJson writes the four keys in the same order as options.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class CatalogSectionJsonAdapter(moshi: Moshi) : JsonAdapter<CatalogSection>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "icon",
        "name",
        "root_section_id",
    )

    /**
     * Shared by id and rootSectionId. The boxed Int type lets a JSON null come through as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * Shared by icon and name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "icon")

    override fun toString(): String = StringBuilder(36).append("GeneratedJsonAdapter(").append("CatalogSection").append(')').toString()

    override fun fromJson(reader: JsonReader): CatalogSection  {
        var id: Int? = null
        var icon: String? = null
        var name: String? = null
        var rootSectionId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> icon = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> rootSectionId = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No defaults are involved, so the constructor is called directly with whatever was read.
        return CatalogSection(
            id = id,
            icon = icon,
            name = name,
            rootSectionId = rootSectionId
        )
    }

    override fun toJson(writer: JsonWriter, value_: CatalogSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("root_section_id")
        nullableIntAdapter.toJson(writer, value_.rootSectionId)
        writer.endObject()
    }
}
