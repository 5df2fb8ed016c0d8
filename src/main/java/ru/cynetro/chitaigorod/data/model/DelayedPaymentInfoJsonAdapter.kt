/*
 * Converts DelayedPaymentInfo to and from its JSON object, using field adapters that are resolved
 * from Moshi once, in the constructor. fromJson matches each key by its index in options and skips
 * unknown keys. A bitmask records whether available_types appeared. If it did, the ordinary
 * constructor is called; if not, Kotlin's synthetic default-argument constructor is found by
 * reflection, cached, and used so the declared default applies. toJson writes all five keys in a
 * fixed order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DelayedPaymentInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DelayedPaymentInfo>() {

    /**
     * These positions are the numbers selectName returns in fromJson, so the two must stay in
     * step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("available_types",
            "payment_url",
            "payment_time_end",
            "payment_time_sec",
            "outstanding_description")

    private val nullableDelayedAvailiblePaymentTypeAdapter: JsonAdapter<DelayedPaymentInfo.DelayedAvailiblePaymentType?> =
            moshi.adapter(DelayedPaymentInfo.DelayedAvailiblePaymentType::class.java, emptySet(),
                    "availableTypes")

    /**
     * Shared by payment_url and outstanding_description, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "paymentUrl")

    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
            moshi.adapter(DateTime::class.java, emptySet(),
            "paymentTimeEnd")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "paymentTimeSec")

    /**
     * Volatile so that a constructor cached by one thread is visible to others; a race at worst
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DelayedPaymentInfo>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DelayedPaymentInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): DelayedPaymentInfo {
        reader.beginObject()
        var availableTypes: DelayedPaymentInfo.DelayedAvailiblePaymentType? = null
        var paymentUrl: String? = null
        var paymentTimeEnd: DateTime? = null
        var paymentTimeSec: Int? = null
        var outstandingDescription: String? = null
        // All bits set means every defaulted parameter is still missing. Only bit 0
        // (availableTypes) is ever cleared, because it is the sole parameter with a default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                 0 -> {
                    availableTypes = nullableDelayedAvailiblePaymentTypeAdapter.fromJson(reader)
                    // Clearing bit 0 records that the key was present, even with a JSON null,
                    // turning -1 into -2.
                    mask = mask and 0xfffffffe.toInt()
                }
                 1 -> paymentUrl = nullableStringAdapter.fromJson(reader)
                 2 -> paymentTimeEnd = nullableDateTimeAdapter.fromJson(reader)
                 3 -> paymentTimeSec = nullableIntAdapter.fromJson(reader)
                 4 -> outstandingDescription = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName has not consumed an unmatched name, so the name is skipped first
                    // and then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -2 means available_types was read, so no default is needed. For example,
        // {"payment_url":"x"} leaves the mask at -1 and takes the reflective path, where bit 0
        // makes the synthetic constructor use null for availableTypes.
        if (mask == -2) {
            return DelayedPaymentInfo(
                    availableTypes = availableTypes,
                    paymentUrl = paymentUrl,
                    paymentTimeEnd = paymentTimeEnd,
                    paymentTimeSec = paymentTimeSec,
                    outstandingDescription = outstandingDescription
            )
        } else {
            @Suppress("UNCHECKED_CAST") var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The parameters are the five properties, then the Int mask and the
                // DefaultConstructorMarker that Kotlin appends to its default-argument
                // constructor.
                constructorRef =
                        DelayedPaymentInfo::class.java.getDeclaredConstructor(DelayedPaymentInfo.DelayedAvailiblePaymentType::class.java,
                                String::class.java, DateTime::class.java,
                                Int::class.javaObjectType, String::class.java, Int::class.java,
                                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            }
            // The trailing null fills the marker slot.
            return constructorRef.newInstance(availableTypes, paymentUrl, paymentTimeEnd,
                    paymentTimeSec, outstandingDescription, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DelayedPaymentInfo?) {
        if (value_ == null) {
            // This adapter does not accept null itself; callers that must write null wrap it with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("available_types")
        nullableDelayedAvailiblePaymentTypeAdapter.toJson(writer, value_.availableTypes)
        writer.name("payment_url")
        nullableStringAdapter.toJson(writer, value_.paymentUrl)
        writer.name("payment_time_end")
        nullableDateTimeAdapter.toJson(writer, value_.paymentTimeEnd)
        writer.name("payment_time_sec")
        nullableIntAdapter.toJson(writer, value_.paymentTimeSec)
        writer.name("outstanding_description")
        nullableStringAdapter.toJson(writer, value_.outstandingDescription)
        writer.endObject()
    }
}
