/*
 * Reads and writes OrderProduct as a JSON object. fromJson gathers each recognised key into a
 * local and builds the product once the object closes. toJson writes all seven keys in one fixed
 * order. Fields of the same type share one nullable adapter.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Вот адаптер для OrderProduct.
 */
class OrderProductJsonAdapter(moshi: Moshi) : JsonAdapter<OrderProduct>() {
    /**
     * selectName returns positions in this list, so their order must match the branches 0 to 6 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "name", "author",
        "quantity", "total_sum", "total_sum_wo_discount", "image")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(), "bookId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "name")

    /**
     * Serves only the two non-null sums. A JSON null for total_sum or total_sum_wo_discount
     * therefore ends in an exception instead of a stored value.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "totalSum")

    /**
     * Capacity 34 is the exact result length: 21 for the prefix, 12 for OrderProduct and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("OrderProduct").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderProduct {
        // Locals start at the constructor defaults, so a key absent from the JSON leaves its field
        // null or 0.
        var bookId: Int? = null
        var name: String? = null
        var author: String? = null
        var quantity: Int? = null
        var totalSum = 0
        var totalSumWoDiscount = 0
        var image: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> bookId = nullableIntAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> author = nullableStringAdapter.fromJson(reader)
                3 -> quantity = nullableIntAdapter.fromJson(reader)
                4 -> totalSum = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("totalSum", "total_sum", reader)
                5 -> totalSumWoDiscount = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("totalSumWoDiscount", "total_sum_wo_discount", reader)
                6 -> image = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Неизвестное имя, пропускаем его
                    reader.skipName()
                    // The name is skipped before its value, or the next selectName would land on
                    // the value.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader stands after this object.
        reader.endObject()
        return OrderProduct(
            bookId = bookId,
            name = name,
            author = author,
            quantity = quantity,
            totalSum = totalSum,
            totalSumWoDiscount = totalSumWoDiscount,
            image = image
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        nullableIntAdapter.toJson(writer, value_.bookId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("author")
        nullableStringAdapter.toJson(writer, value_.author)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value_.quantity)
        writer.name("total_sum")
        intAdapter.toJson(writer, value_.totalSum)
        writer.name("total_sum_wo_discount")
        intAdapter.toJson(writer, value_.totalSumWoDiscount)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
