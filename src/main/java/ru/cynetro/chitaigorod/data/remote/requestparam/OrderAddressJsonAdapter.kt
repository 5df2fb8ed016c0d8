/*
 * Maps OrderAddress to and from a JSON object with eight optional keys. fromJson records in a bit
 * mask which keys were present. If all eight appeared, it calls the ordinary constructor.
 * Otherwise it calls Kotlin's synthetic default-arguments constructor by reflection, so that
 * absent properties take their declared defaults. That constructor is looked up the first time it
 * is needed and then cached. toJson always writes all eight keys, emitting null for unset values.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class OrderAddressJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderAddress>() {
    /**
     * Each position matches a when branch in fromJson and the mask bit that branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "apartment",
        "block",
        "building",
        "full_address",
        "house",
        "index",
        "cityId",
        "street"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "apartment"
    )
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "cityId"
    )

    override fun fromJson(reader: JsonReader): OrderAddress {
        var apartment: String? = null
        var block: String? = null
        var building: String? = null
        var fullAddress: String? = null
        var house: String? = null
        var index: String? = null
        var cityId: Int? = null
        var street: String? = null
        reader.beginObject()
        // The mask starts with every bit set. Reading key i clears bit i even when the value is
        // JSON null, so an explicit null counts as present.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { apartment = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xfffffffe.toInt() }
                1 -> { block = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xfffffffd.toInt() }
                2 -> { building = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xfffffffb.toInt() }
                3 -> { fullAddress = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xfffffff7.toInt() }
                4 -> { house = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xffffffef.toInt() }
                5 -> { index = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xffffffdf.toInt() }
                6 -> { cityId = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0xffffffbf.toInt() }
                7 -> { street = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xffffff7f.toInt() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // When all eight keys are seen, only bits 8 to 31 remain set, which gives 0xffffff00. If
        // only apartment and cityId are present, just bits 0 and 6 are cleared, which gives
        // 0xffffffbe, and the reflective path runs.
        return if (mask0 == 0xffffff00.toInt()) {
            OrderAddress(apartment, block, building, fullAddress, house, index, cityId, street)
        } else {
            // The synthetic constructor takes the eight properties, then the mask, then a marker
            // argument passed as null. In the mask, a bit that is still set means the parameter
            // takes its default.
            val constructor = this.constructorRef ?: OrderAddress::class.java
                .getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            constructor.newInstance(apartment, block, building, fullAddress, house, index, cityId, street, mask0, null)
        }
    }

    /**
     * Volatile, so a constructor cached by one thread is visible to others. Threads racing here
     * may each look it up, but each stores an equivalent constructor.
     */
    @Volatile private var constructorRef: Constructor<OrderAddress>? = null

    override fun toJson(writer: JsonWriter, value: OrderAddress?) {
        if (value == null) {
            // A null OrderAddress cannot be written directly; wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apartment")
        nullableStringAdapter.toJson(writer, value.apartment)
        writer.name("block")
        nullableStringAdapter.toJson(writer, value.block)
        writer.name("building")
        nullableStringAdapter.toJson(writer, value.building)
        writer.name("full_address")
        nullableStringAdapter.toJson(writer, value.fullAddress)
        writer.name("house")
        nullableStringAdapter.toJson(writer, value.house)
        writer.name("index")
        nullableStringAdapter.toJson(writer, value.index)
        writer.name("cityId")
        nullableIntAdapter.toJson(writer, value.cityId)
        writer.name("street")
        nullableStringAdapter.toJson(writer, value.street)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("OrderAddress").append(')')
        }
    }
}
