/*
 * Turns a JSON object with ten known keys into a Reserve, and writes a Reserve back out under the
 * same keys. The constructor takes one delegate adapter per field type from the supplied Moshi
 * instance. fromJson streams through the object, matches each name against options and hands the
 * value to the matching delegate. It then checks that every required field was seen before it
 * calls the Reserve constructor. toJson walks the fields in a fixed order, and calls share no
 * state beyond the delegates.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReserveJsonAdapter(moshi: Moshi) : JsonAdapter<Reserve>() {

    /**
     * Positions here are the indexes that selectName returns, so branches 0 to 9 in fromJson must
     * keep this order; adding a key means adding both an entry here and a branch there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount",
        "full_address",
        "id",
        "items",
        "reserve_date",
        "schedule",
        "status",
        "storage_date",
        "user_info",
        "shop_name"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(
        Double::class.javaPrimitiveType!!, emptySet(), "amount"
    )

    /**
     * Shared by full_address and schedule, both of which reject a JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "fullAddress"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!, emptySet(), "id"
    )

    private val listOfReserveProductAdapter: JsonAdapter<List<ReserveProduct>> =
        moshi.adapter<List<ReserveProduct>>(
            Types.newParameterizedType(
                List::class.java,
                ReserveProduct::class.java
            ), emptySet(), "items"
        )

    /**
     * Shared by reserve_date and storage_date; unlike most delegates, its null result is kept
     * rather than rejected.
     */
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
        moshi.adapter<DateTime?>(
            DateTime::class.java, emptySet(),
            "reserveDate"
        )

    private val reserveStatusAdapter: JsonAdapter<ReserveStatus> = moshi.adapter<ReserveStatus>(
        ReserveStatus::class.java, emptySet(), "status"
    )

    private val reserveUserInfoAdapter: JsonAdapter<ReserveUserInfo> =
        moshi.adapter<ReserveUserInfo>(
            ReserveUserInfo::class.java, emptySet(),
            "userInfo"
        )

    /**
     * Used only for shop_name, whose null is kept as is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "shopName"
    )

    override fun toString(): String {
        // The capacity equals the final length: 21 characters of prefix, 7 for the class name and
        // 1 for the bracket make 29.
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("Reserve").append(')')
        }
    }

    override fun fromJson(`reader`: JsonReader): Reserve {
        // Every field starts as null, so after the loop a null means the key never appeared; a
        // JSON null on a required key is already caught inside the loop by unexpectedNull.
        var amount: Double? = null
        var fullAddress: String? = null
        var id: Int? = null
        var items: List<ReserveProduct>? = null
        var reserveDate: DateTime? = null
        var schedule: String? = null
        var status: ReserveStatus? = null
        var storageDate: DateTime? = null
        var userInfo: ReserveUserInfo? = null
        var shopName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that occurs twice overwrites the earlier value, since each branch just
            // reassigns its variable.
            when (reader.selectName(options)) {
                0 -> amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "amount",
                    "amount", reader
                )
                1 -> fullAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fullAddress", "full_address", reader
                )
                2 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                3 -> items = listOfReserveProductAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "items", "items", reader
                )
                4 -> reserveDate = nullableDateTimeAdapter.fromJson(reader)
                5 -> schedule = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "schedule", "schedule", reader
                )
                // A JSON null here fails at once, with both the property name and the JSON name in
                // the message.
                6 -> status = reserveStatusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)

                7 -> storageDate = nullableDateTimeAdapter.fromJson(reader)
                8 -> userInfo = reserveUserInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userInfo", "user_info", reader
                )
                9 -> shopName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields absent from the input throw missingProperty only here, after the whole
        // object has been consumed; reserveDate, storageDate and shopName pass through as null.
        // For example, an object with every key except id reads to the end and then fails at the
        // id argument.
        return Reserve(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            fullAddress = fullAddress ?: throw Util.missingProperty(
                "fullAddress", "full_address",
                reader
            ),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            items = items ?: throw Util.missingProperty("items", "items", reader),
            reserveDate = reserveDate,
            schedule = schedule ?: throw Util.missingProperty("schedule", "schedule", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            storageDate = storageDate,
            userInfo = userInfo ?: throw Util.missingProperty("userInfo", "user_info", reader),
            shopName = shopName
        )
    }

    /**
     * Names all ten keys in the same order as options, so fromJson can read the output back.
     */
    override fun toJson(writer: JsonWriter, value_: Reserve?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        doubleAdapter.toJson(writer, value_.amount)
        writer.name("full_address")
        stringAdapter.toJson(writer, value_.fullAddress)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("items")
        listOfReserveProductAdapter.toJson(writer, value_.items)
        writer.name("reserve_date")
        nullableDateTimeAdapter.toJson(writer, value_.reserveDate)
        writer.name("schedule")
        stringAdapter.toJson(writer, value_.schedule)
        writer.name("status")
        reserveStatusAdapter.toJson(writer, value_.status)
        writer.name("storage_date")
        nullableDateTimeAdapter.toJson(writer, value_.storageDate)
        writer.name("user_info")
        reserveUserInfoAdapter.toJson(writer, value_.userInfo)
        writer.name("shop_name")
        nullableStringAdapter.toJson(writer, value_.shopName)
        writer.endObject()
    }
}
