/*
 * Converts a PaymentType to and from a JSON object with the keys id, title and attributes, using a
 * Moshi adapter for each value that is created once in the constructor. fromJson reads keys in any
 * order, skips unknown ones and requires a non-null id. It also records in a bit mask whether
 * attributes appeared. When attributes was read, the plain constructor is called; otherwise a
 * constructor that also takes the mask and a marker is looked up once, cached and used so that
 * PaymentType applies its own default. toJson always writes all three keys, nulls included.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PaymentTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentType>() {
    /**
     * Indices 0, 1 and 2 match the branches in fromJson; selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "title",
            "attributes"
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "_title")

    private val nullablePaymentTypeAttributesAdapter: JsonAdapter<PaymentType.PaymentTypeAttributes?>
            = moshi.adapter<PaymentType.PaymentTypeAttributes?>(PaymentType.PaymentTypeAttributes::class.java,
        emptySet(), "attributes")

    /**
     * Volatile so a constructor cached by one thread is visible to others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentType>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PaymentType").append(')')
    }

    override fun fromJson(reader: JsonReader): PaymentType {
        var id: String? = null
        var _title: String? = null
        var attributes: PaymentType.PaymentTypeAttributes? = null

        // All bits start set; bit 2 (value 4) stands for attributes, the third parameter, and is
        // cleared when that key is read, so -1 and 0xfffffffb gives -5.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id fails here, while a missing id fails only after the
                // loop.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> _title = nullableStringAdapter.fromJson(reader)
                2 -> {
                    attributes = nullablePaymentTypeAttributesAdapter.fromJson(reader)
                    // Cleared even when the JSON value is null, because an explicit null still
                    // counts as supplied.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Both the name and its value are dropped so the reader stays positioned at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"id":"1","attributes":null} the mask is -5 and this branch runs; for {"id":"1"} it
        // stays -1 and the else branch runs.
        if (mask0 == 0xfffffffb.toInt()) {
            return PaymentType(
                _id = id ?: throw Util.missingProperty("id", "id", reader),
                _title = _title,
                attributes = attributes
            )
        } else {
            val localConstructor: Constructor<PaymentType> = this.constructorRef ?:
            PaymentType::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, PaymentType.PaymentTypeAttributes::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask -1 marks attributes as absent so its default applies; the final null fills
            // the marker slot.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                _title,
                attributes,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PaymentType?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value._id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value._title)
        writer.name("attributes")
        nullablePaymentTypeAttributesAdapter.toJson(writer, value.attributes)
        writer.endObject()
    }

}
