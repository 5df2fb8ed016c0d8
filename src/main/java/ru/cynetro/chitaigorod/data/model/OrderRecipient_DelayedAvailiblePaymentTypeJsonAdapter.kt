/*
 * Converts the nested payment type of OrderRecipient to and from a JSON object with id and type
 * keys. fromJson collects both fields into locals and builds the object at the end, and toJson
 * writes id first, then type.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderRecipient_DelayedAvailiblePaymentTypeJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderRecipient.DelayedAvailiblePaymentType>() {
    /**
     * selectName returns 0 for id and 1 for type, so this order must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

    /**
     * Uses the boxed Int type so that a JSON null for id is read as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "type")

    /**
     * 64 is the exact length: 21 for the prefix, 42 for the nested class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("OrderRecipient.DelayedAvailiblePaymentType").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderRecipient.DelayedAvailiblePaymentType {
        var id: Int? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Неизвестное имя, пропускаем его
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves id or type null, and a key given twice keeps its last value.
        return OrderRecipient.DelayedAvailiblePaymentType(id, type)
    }

    override fun toJson(writer: JsonWriter, value_: OrderRecipient.DelayedAvailiblePaymentType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
