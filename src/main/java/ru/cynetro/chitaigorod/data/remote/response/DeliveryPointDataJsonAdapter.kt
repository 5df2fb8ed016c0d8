/*
 * Converts delivery point data between JSON objects and DeliveryPointData instances using Moshi,
 * with one sub-adapter for each value type. fromJson reads fields in any order into local
 * variables, skips unknown keys, and records in a bit mask which of four fields (available, name,
 * is_error_for_city, price_title) were present. If all four appeared, it calls the normal
 * constructor. Otherwise it calls, through reflection, the constructor Kotlin uses for default
 * arguments, so the class defaults fill the gaps. toJson writes all seven keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.cynetro.chitaigorod.data.model.DeliveryPointInfo

class DeliveryPointDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeliveryPointData>() {

    /**
     * selectName returns an index into this list, so the order of names must match the when
     * branches in fromJson: 0 is available, 6 is price_title.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("available",
        "info",
        "name",
        "total_pickpoints",
        "recommend",
        "is_error_for_city",
        "price_title")

    /**
     * Both available and is_error_for_city are read and written through this one adapter, and
     * stringAdapter likewise serves both name and price_title.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
        "available")

    private val nullableListOfDeliveryPointInfoAdapter: JsonAdapter<List<DeliveryPointInfo>?> =
        moshi.adapter<List<DeliveryPointInfo>?>(Types.newParameterizedType(List::class.java, DeliveryPointInfo::class.java),
            emptySet(), "info")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
        "totalPickpoints")

    private val nullableDeliveryRecommendAdapter: JsonAdapter<DeliveryRecommend?> =
        moshi.adapter<DeliveryRecommend?>(DeliveryRecommend::class.java, emptySet(),
            "recommend")

    @Volatile
    private var constructorRef: Constructor<DeliveryPointData>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("DeliveryPointData").append(')')
    }

    /**
     * The two Booleans start as false only as placeholders for the constructor call; if their keys
     * are absent, the mask makes the class defaults apply instead.
     */
    override fun fromJson(reader: JsonReader): DeliveryPointData {
        var available_boolean: Boolean? = false
        var info: List<DeliveryPointInfo>? = null
        var name: String? = null
        var totalPickpoints: Int? = null
        var recommend: DeliveryRecommend? = null
        var isErrorForCity_boolean: Boolean? = false
        var priceTitle: String? = null
        // Starts with every bit set; each of the four tracked fields clears its own bit (0x1, 0x4,
        // 0x20, 0x40) when read, so a set bit means that value was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-null field throws at once rather than
                    // falling back to a default.
                    available_boolean = booleanAdapter.fromJson(reader) ?:
                            throw Util.missingProperty("available", "available", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    info = nullableListOfDeliveryPointInfoAdapter.fromJson(reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?:
                            throw Util.missingProperty("name", "name", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    totalPickpoints = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    recommend = nullableDeliveryRecommendAdapter.fromJson(reader)
                }
                5 -> {
                    isErrorForCity_boolean = booleanAdapter.fromJson(reader) ?:
                            throw Util.missingProperty("isErrorForCity", "is_error_for_city", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    priceTitle = stringAdapter.fromJson(reader) ?:
                            throw Util.missingProperty("priceTitle", "price_title", reader)
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // Clearing 0x1, 0x4, 0x20 and 0x40 from -1 gives 0xffffff9a, meaning all four were read.
        // Without price_title, the mask stays at 0xffffffda, so parsing takes the reflective path.
        return if (mask0 == 0xffffff9a.toInt()) {
            DeliveryPointData(
                available = available_boolean as Boolean,
                info = info,
                name = name as String,
                totalPickpoints = totalPickpoints,
                recommend = recommend,
                isErrorForCity = isErrorForCity_boolean as Boolean,
                priceTitle = priceTitle as String
            )
        } else {
            // Parameter types must match the constructor exactly: the seven properties, then an
            // Int mask and the marker, with the two Booleans as primitives.
            val localConstructor: Constructor<DeliveryPointData> = this.constructorRef ?:
            DeliveryPointData::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, List::class.java,
                String::class.java, Int::class.javaObjectType, DeliveryRecommend::class.java,
                Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                available_boolean,
                info,
                name,
                totalPickpoints,
                recommend,
                isErrorForCity_boolean,
                priceTitle,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected here; the nullable properties are passed to adapters declared for
     * nullable types.
     */
    override fun toJson(writer: JsonWriter, value_: DeliveryPointData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("available")
        booleanAdapter.toJson(writer, value_.available)
        writer.name("info")
        nullableListOfDeliveryPointInfoAdapter.toJson(writer, value_.info)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("total_pickpoints")
        nullableIntAdapter.toJson(writer, value_.totalPickpoints)
        writer.name("recommend")
        nullableDeliveryRecommendAdapter.toJson(writer, value_.recommend)
        writer.name("is_error_for_city")
        booleanAdapter.toJson(writer, value_.isErrorForCity)
        writer.name("price_title")
        stringAdapter.toJson(writer, value_.priceTitle)
        writer.endObject()
    }
}
