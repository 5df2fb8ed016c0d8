/*
 * Converts OrderRecipient to and from a JSON object with full_name and phone keys. Both keys go
 * through one nullable string adapter, and unknown keys are skipped on read.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderRecipientJsonAdapter(moshi: Moshi) : JsonAdapter<OrderRecipient>() {
    /**
     * Index 0 maps to full_name and index 1 to phone in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("full_name", "phone")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "fullName")

    /**
     * 36 fits the result exactly: 21 for the prefix, 14 for OrderRecipient and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("OrderRecipient").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderRecipient {
        var fullName: String? = null
        var phone: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fullName = nullableStringAdapter.fromJson(reader)
                1 -> phone = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Неизвестное имя, пропускаем его
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key passes null explicitly, which for fullName equals its default. A repeated
        // key keeps its last value.
        return OrderRecipient(fullName, phone)
    }

    override fun toJson(writer: JsonWriter, value_: OrderRecipient?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("full_name")
        nullableStringAdapter.toJson(writer, value_.fullName)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.endObject()
    }
}
