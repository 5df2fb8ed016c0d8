/*
 * Converts ApplyCouponOnPreorderRequest to and from a JSON object in which all three keys are
 * required and non-null. fromJson reads the keys in any order into nullable locals and throws at
 * once on a JSON null. After the object closes, it throws for any key that never appeared. toJson
 * writes code, product_id and quantity in that order.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApplyCouponOnPreorderRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApplyCouponOnPreorderRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "product_id", "quantity")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "coupon")

    /**
     * Shared by productId and quantity; the last argument labels the property in error messages
     * from the adapter lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "productId")

    public override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(")
            append("ApplyCouponOnPreorderRequest")
            append(')')
        }

    public override fun fromJson(reader: JsonReader): ApplyCouponOnPreorderRequest {
        var coupon: String? = null
        var productId: Int? = null
        var quantity: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 to 2 follow the order of names in options, and -1 means the key is none of
            // them.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is still pending after selectName, so both it and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Example: {"code": null} fails here, and the error names both the property
                    // coupon and the JSON key code.
                    coupon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coupon",
                        "code", reader)
                }
                1 -> {
                    productId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                        "product_id", reader)
                }
                2 -> {
                    quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
                        "quantity", reader)
                }
            }
        }
        reader.endObject()
        // Example: {"code":"A","quantity":1} reaches this point with productId still null, so it
        // throws missingProperty for productId/product_id.
        return ApplyCouponOnPreorderRequest(
            coupon = coupon ?: throw Util.missingProperty("coupon", "code", reader),
            productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
            quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: ApplyCouponOnPreorderRequest?) {
        if (value == null) {
            // A null request is rejected; wrap this adapter with nullSafe() when null must be
            // written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.coupon)
        writer.name("product_id")
        intAdapter.toJson(writer, value.productId)
        writer.name("quantity")
        intAdapter.toJson(writer, value.quantity)
        writer.endObject()
    }
}
