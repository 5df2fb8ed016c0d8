/*
 * Reads and writes a NotificationSection as a JSON object with the keys attributes, id and type.
 * Each value is handed to a nullable adapter taken from the Moshi instance passed to the
 * constructor. fromJson walks the object once, matches each name against the options table and
 * keeps the last value seen per key, then builds the section. toJson writes all three keys in a
 * fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationSectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationSection>() {
    /**
     * The index order here is what the when branches in fromJson match on: 0 is attributes, 1 is
     * id and 2 is type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attributes", "id", "type")

    private val nullableSectionAttributesAdapter: JsonAdapter<SectionAttributes?> = moshi.adapter(
            SectionAttributes::class.java, emptySet(), "attributes")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "id")

    private val nullableNotificationSectionTypeAdapter: JsonAdapter<NotificationSectionType?> =
            moshi.adapter(NotificationSectionType::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): NotificationSection {
        var attributes: SectionAttributes? = null
        var id: String? = null
        var type: NotificationSectionType? = null
        reader.beginObject()
        // An absent key leaves its local null, and a JSON null value also yields null, so any
        // field of the result may be null; a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gives -1 for a name outside the options, so the name and its
                    // whole value are skipped and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> attributes = nullableSectionAttributesAdapter.fromJson(reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                2 -> type = nullableNotificationSectionTypeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NotificationSection(
                attributes = attributes,
                id = id,
                type = type
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributes")
        nullableSectionAttributesAdapter.toJson(writer, value_.attributes)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("type")
        nullableNotificationSectionTypeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(41)
            .append("GeneratedJsonAdapter(").append("NotificationSection").append(')')
            .toString()
}
