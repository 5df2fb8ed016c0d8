/*
 * Converts a Shop to and from a JSON object whose keys are the snake_case names in options, and
 * hands each value to a Moshi adapter for its type. fromJson reads the keys in any order into
 * locals. It then builds the Shop through the plain constructor when "amount" was read. When
 * "amount" was not read, it uses Kotlin's default-argument constructor, found by reflection.
 * toJson writes all thirteen keys in one fixed order, and the only state kept between calls is the
 * cached reflective constructor.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ShopJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Shop>() {

    /**
     * Positions in this list are the indices selectName returns, so the numbered branches in
     * fromJson depend on this exact order; adding or moving a name here means shifting the
     * matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "amount", "image",
        "city_name", "address", "name", "working_hours", "phone", "coordinates",
        "shop_cost_rule", "payment_description", "favorite_shop", "provider_pickpoint_id")

    /**
     * Shared by the "id" and "provider_pickpoint_id" values, both nullable integers.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * Used only for "amount", the one field that may not be null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "amount")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "image")

    private val nullableCoordinateAdapter: JsonAdapter<Coordinate?> = moshi.adapter(Coordinate::class.java,
        emptySet(), "coordinates")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "favoriteShop")

    /**
     * Looked up on the first read that lacks "amount" and reused afterwards; volatile so a
     * reference stored by one thread is seen by others, while two threads racing may each do the
     * lookup once.
     */
    @Volatile
    private var constructorRef: Constructor<Shop>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"Shop"})"

    override fun fromJson(reader: JsonReader): Shop {
        var id: Int? = null
        var image: String? = null
        var cityName: String? = null
        var address: String? = null
        var name: String? = null
        var workingHours: String? = null
        var phone: String? = null
        var coordinates: Coordinate? = null
        var shopCostRule: String? = null
        var paymentDescription: String? = null
        var favoriteShop: Boolean? = null
        var providerPickpointId: Int? = null
        // If "amount" never appears, this 0 still reaches the constructor, but with its mask bit
        // set the constructor takes its own default instead.
        var amount: Int = 0
        // Bit n set means parameter n should take its default; all bits start set, and only bit 1,
        // for amount as the second constructor parameter, is ever cleared, e.g. -1 and 0xfffffffd
        // gives 0xfffffffd (-3).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their whole value, so extra
                    // fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value; keys that never appear leave their
                // local null.
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> {
                    // A JSON null for "amount" fails parsing with an error naming the field and
                    // reader path; only a missing key lets the default apply.
                    amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                            "amount", reader)
                    // Clear the "use default" bit for amount
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> image = nullableStringAdapter.fromJson(reader)
                3 -> cityName = nullableStringAdapter.fromJson(reader)
                4 -> address = nullableStringAdapter.fromJson(reader)
                5 -> name = nullableStringAdapter.fromJson(reader)
                6 -> workingHours = nullableStringAdapter.fromJson(reader)
                7 -> phone = nullableStringAdapter.fromJson(reader)
                8 -> {
                    coordinates = nullableCoordinateAdapter.fromJson(reader)
                }
                9 -> {
                    shopCostRule = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    paymentDescription = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    favoriteShop = nullableBooleanAdapter.fromJson(reader)
                }
                12 -> {
                    providerPickpointId = nullableIntAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // True only when amount was read, so every argument is known and the ordinary constructor
        // can be called without reflection.
        if (mask0 == 0xfffffffd.toInt()) {
            return Shop(id, amount, image, cityName, address, name, workingHours, phone,
                    coordinates, shopCostRule, paymentDescription, favoriteShop, providerPickpointId)
        } else {
            val localConstructor: Constructor<Shop> = this.constructorRef ?: run {
                // Parameter types are the thirteen Shop properties in order, followed by the Int
                // mask and the marker type of Kotlin's default-argument constructor; any mismatch
                // with Shop's constructor makes this lookup throw NoSuchMethodException.
                val constructor = Shop::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Coordinate::class.java,
                    String::class.java, String::class.java, Boolean::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
                constructor
            }
            // Passing mask0 with bit 1 still set makes the constructor ignore the 0 in amount; the
            // trailing null fills the marker slot.
            return localConstructor.newInstance(id, amount, image, cityName, address, name,
                workingHours, phone, coordinates, shopCostRule, paymentDescription, favoriteShop,
                providerPickpointId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Shop?) {
        if (value == null) {
            // Writing a null Shop is refused; callers that may hold null must use the nullSafe
            // wrapper of this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null; whether a null is emitted or the name
        // is dropped is decided by the writer's serializeNulls setting.
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("amount")
        intAdapter.toJson(writer, value.amount)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("city_name")
        nullableStringAdapter.toJson(writer, value.cityName)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value.address)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("working_hours")
        nullableStringAdapter.toJson(writer, value.workingHours)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.name("coordinates")
        nullableCoordinateAdapter.toJson(writer, value.coordinates)
        writer.name("shop_cost_rule")
        nullableStringAdapter.toJson(writer, value.shopCostRule)
        writer.name("payment_description")
        nullableStringAdapter.toJson(writer, value.paymentDescription)
        writer.name("favorite_shop")
        nullableBooleanAdapter.toJson(writer, value.favoriteShop)
        writer.name("provider_pickpoint_id")
        nullableIntAdapter.toJson(writer, value.providerPickpointId)
        writer.endObject()
    }
}
