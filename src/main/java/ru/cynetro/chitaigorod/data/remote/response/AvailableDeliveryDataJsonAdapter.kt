/*
 * Converts AvailableDeliveryData to and from JSON with Moshi. fromJson walks the object key by key
 * and hands each value to a nested list or string adapter. It builds the result only after the
 * reader has closed the object. toJson writes all three keys in a fixed order. Both nested
 * adapters are built once from the Moshi given to the constructor and reused on every call.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AvailableDeliveryDataJsonAdapter(moshi: Moshi) : JsonAdapter<AvailableDeliveryData>() {
    /**
     * The key order sets the index that selectName returns: 0 for delivery_tabs, 1 for message and
     * 2 for lockdowninfo, so reordering it breaks the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("delivery_tabs", "message", 
        "lockdowninfo")

    private val nullableListOfDeliveryTabInfoAdapter:
            JsonAdapter<List<DeliveryTabInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DeliveryTabInfo::class.java), emptySet(), "deliveryTabs")

    /**
     * One nullable string adapter serves both the message and the lockdowninfo fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "message")

    /**
     * The capacity of 43 is the exact length: 21 characters of prefix, 21 of the class name and
     * one closing bracket.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("AvailableDeliveryData").append(')')
        }

    override fun fromJson(reader: JsonReader): AvailableDeliveryData {
        // A key absent from the JSON leaves its field null, and a repeated key keeps its last
        // value.
        var deliveryTabs: List<DeliveryTabInfo>? = null
        var message: String? = null
        var lockDownDescription: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key outside options, so unknown keys are dropped instead
            // of failing the parse.
            when (reader.selectName(options)) {
                0 -> deliveryTabs = nullableListOfDeliveryTabInfoAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> lockDownDescription = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AvailableDeliveryData(
            deliveryTabs = deliveryTabs,
            message = message,
            lockDownDescription = lockDownDescription
        )
    }

    override fun toJson(writer: JsonWriter, value: AvailableDeliveryData?) {
        // A null value is rejected here, so callers that may pass null need the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delivery_tabs")
        // Whether a null list or string still emits its name depends on the writer's
        // serializeNulls setting.
        nullableListOfDeliveryTabInfoAdapter.toJson(writer, value.deliveryTabs)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("lockdowninfo")
        nullableStringAdapter.toJson(writer, value.lockDownDescription)
        writer.endObject()
    }
}
