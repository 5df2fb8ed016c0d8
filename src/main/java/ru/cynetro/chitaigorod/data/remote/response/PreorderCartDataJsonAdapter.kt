/*
 * Reads and writes PreorderCartData as a JSON object with the keys "precalc" and "products". Each
 * value is passed to a Moshi adapter that is built once in the constructor. Reading needs both
 * keys present and non-null, and it skips any key it does not know. Writing always emits both keys
 * in the same fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.cynetro.chitaigorod.data.model.CartInfo
import ru.cynetro.chitaigorod.data.model.Product

class PreorderCartDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PreorderCartData>() {
    /**
     * The indexes of these names (0 and 1) select the branches in fromJson, so reordering them
     * would swap which adapter reads which value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("precalc", "products")
    private val cartInfoAdapter: JsonAdapter<CartInfo> =
            moshi.adapter(CartInfo::class.java, emptySet(), "preCalc")
    /**
     * The parameterized List<Product> type makes Moshi return a list adapter that applies
     * Product's adapter to each element.
     */
    private val listOfProductAdapter: JsonAdapter<List<Product>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java),
                    emptySet(), "_products")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PreorderCartData").append(')')
    }

    override fun fromJson(reader: JsonReader): PreorderCartData {
        var preCalc: CartInfo? = null
        var _products: List<Product>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here at once, while a missing key fails only after
                // the object ends. A repeated key keeps its last value.
                0 -> preCalc = cartInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preCalc", "precalc", reader)
                1 -> _products = listOfProductAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_products", "products", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null local here means its key never appeared; for example, {"precalc":{}} alone throws
        // for "products".
        return PreorderCartData(
                preCalc = preCalc ?: throw Util.missingProperty("preCalc", "precalc", reader),
                _products = _products ?: throw Util.missingProperty("_products", "products", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PreorderCartData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("precalc")
        cartInfoAdapter.toJson(writer, value_.preCalc)
        writer.name("products")
        listOfProductAdapter.toJson(writer, value_._products)
        writer.endObject()
    }
}
