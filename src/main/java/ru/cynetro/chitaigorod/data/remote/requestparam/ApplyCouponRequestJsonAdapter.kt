/*
 * Converts ApplyCouponRequest to and from a one-key JSON object, in which coupon must be present
 * and non-null. Unknown keys are skipped, and a repeated coupon key keeps its last value. toJson
 * rejects a null request.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApplyCouponRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApplyCouponRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("coupon")

    /**
     * The last argument labels the property in error messages from the adapter lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "coupon")

    public override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(")
            append("ApplyCouponRequest")
            append(')')
        }

    public override fun fromJson(reader: JsonReader): ApplyCouponRequest {
        var coupon: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unread, so both the name and its value are
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    coupon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coupon",
                        "coupon", reader)
                }
            }
        }
        reader.endObject()
        // An object such as {} ends with coupon still null, so it throws missingProperty naming
        // coupon.
        return ApplyCouponRequest(coupon = coupon ?: throw Util.missingProperty("coupon", "coupon",
            reader))
    }

    public override fun toJson(writer: JsonWriter, value: ApplyCouponRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coupon")
        stringAdapter.toJson(writer, value.coupon)
        writer.endObject()
    }
}
