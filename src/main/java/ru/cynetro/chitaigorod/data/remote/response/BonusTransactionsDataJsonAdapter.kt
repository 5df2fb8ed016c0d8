/*
 * Converts BonusTransactionsData to and from JSON with Moshi. fromJson maps each key through
 * options to the list or Int adapter, skips unknown keys and leaves missing ones null. toJson
 * always writes "orders" and then "total". The nested adapters come from the constructor's Moshi
 * and are reused on every call.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ru.cynetro.chitaigorod.data.model.BonusTransaction

class BonusTransactionsDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<BonusTransactionsData>() {
    /**
     * Index 0 is orders and index 1 is total, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orders", "total")

    private val nullableListOfBonusTransactionAdapter:
            JsonAdapter<List<BonusTransaction>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            BonusTransaction::class.java), emptySet(), "orders")

    /**
     * javaObjectType asks for the boxed Integer type, so a JSON null maps to a null total instead
     * of failing as a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "total")

    /**
     * 43 is 21 prefix characters, plus 21 for the class name, plus one bracket.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("BonusTransactionsData").append(')')
        }

    override fun fromJson(reader: JsonReader): BonusTransactionsData {
        var orders: List<BonusTransaction>? = null
        var total: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key returns -1 and is skipped with its value. A repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> orders = nullableListOfBonusTransactionAdapter.fromJson(reader)
                1 -> total = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BonusTransactionsData(
            orders = orders,
            total = total
        )
    }

    override fun toJson(writer: JsonWriter, value: BonusTransactionsData?) {
        // Null is rejected rather than written, and nullSafe is needed to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orders")
        nullableListOfBonusTransactionAdapter.toJson(writer, value.orders)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value.total)
        writer.endObject()
    }
}
