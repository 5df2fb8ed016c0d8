/*
 * Reads and writes PersonalCoupon JSON with Moshi, delegating each property to an adapter fetched
 * from the Moshi instance at construction. fromJson walks the object's names, decodes known ones
 * into locals and clears one bit of mask0 per property seen, skipping unknown names. When every
 * property appeared it calls the primary constructor directly; otherwise it finds the synthetic
 * defaults constructor once by reflection, caches it, and passes the mask so absent properties
 * take their declared defaults. toJson writes all seven names in a fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.cynetro.chitaigorod.data.model.DateTime

class PersonalCouponJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalCoupon>() {
    /**
     * Cached synthetic constructor, looked up on the first decode that misses a property; volatile
     * so other threads see the cached value, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PersonalCoupon>? = null

    /**
     * The name order fixes the indices selectName returns, which the when branches and mask bits
     * depend on: index n clears bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "offerType", "expiredAt", "type", "description",
        "value", "isLoading")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "offerType")

    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java, emptySet(), "_expiredAt")

    /**
     * javaObjectType requests the boxed Integer adapter so a JSON null can decode to a null
     * _value.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "_value")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isLoading")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PersonalCoupon").append(')')
    }

    override fun fromJson(reader: JsonReader): PersonalCoupon {
        var code: String? = null
        var offerType: String? = null
        var _expiredAt: DateTime? = null
        var _type: String? = null
        var _description: String? = null
        var _value: Int? = null
        var isLoading = false
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // -1 means the name is not in options; its value is skipped too so the reader lands on
            // the next name.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for code throws rather than falling back to the empty default,
                    // since code is not nullable.
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                        "code", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    offerType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    _expiredAt = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    _type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    _description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    _value = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    // A JSON null for isLoading throws for the same reason.
                    isLoading = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLoading",
                        "isLoading", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // -128 is -1 with the seven low bits cleared, so every name appeared and no defaults are
        // needed; e.g. with isLoading absent, bit 0x40 stays set, mask0 is -64 and the reflective
        // path runs.
        if (mask0 == -128) {
            return PersonalCoupon(
                    code = code as String,
                    offerType = offerType,
                    _expiredAt = _expiredAt,
                    _type = _type,
                    _description = _description,
                    _value = _value,
                    isLoading = isLoading
                )
        }
        // Missing properties take the defaults of the synthetic constructor
        val localConstructor: Constructor<PersonalCoupon> = this.constructorRef
            ?: PersonalCoupon::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                DateTime::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // For each bit still set in mask0 the synthetic constructor ignores the passed argument
        // and uses the declared default, so a code left null becomes an empty string; the trailing
        // null fills the marker parameter.
        return localConstructor.newInstance(
                code,
                offerType,
                _expiredAt,
                _type,
                _description,
                _value,
                isLoading,
                mask0,
                null
            )
    }

    /**
     * Writes every property, including isLoading and null values, under the names fromJson reads;
     * a null coupon throws, so callers that need null must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PersonalCoupon?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("offerType")
        nullableStringAdapter.toJson(writer, value_.offerType)
        writer.name("expiredAt")
        nullableDateTimeAdapter.toJson(writer, value_._expiredAt)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_._type)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_._description)
        writer.name("value")
        nullableIntAdapter.toJson(writer, value_._value)
        writer.name("isLoading")
        booleanAdapter.toJson(writer, value_.isLoading)
        writer.endObject()
    }
}
