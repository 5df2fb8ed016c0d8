/*
 * Moshi adapter that reads and writes ActiveSession, whose eight optional fields are strings apart
 * from the boolean current. fromJson matches each key by index, stores its value and clears that
 * field's bit in mask0, skipping unknown keys. If all eight keys appeared, it calls the primary
 * constructor. Otherwise it calls Kotlin's default-argument constructor through a cached
 * reflective lookup, so each absent field gets its declared default. toJson writes every field by
 * name in declaration order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ActiveSessionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActiveSession>() {
    /**
     * A key's index in this list is both its branch number in fromJson and the bit it clears in
     * mask0, so reordering the keys means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("device", "ip", "location",
            "current", "icon", "latest", "appversion", "browser")

    /**
     * This one adapter serves all seven string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "device")

    /**
     * The boxed Boolean type is requested so that a JSON null comes back as null instead of
     * failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "current")

    @Volatile
    private var constructorRef: Constructor<ActiveSession>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter").append('(').append("ActiveSession").append(')')
    }

    override fun fromJson(reader: JsonReader): ActiveSession {
        var device: String? = null
        var ip: String? = null
        var location: String? = null
        var current: Boolean? = null
        var icon: String? = null
        var latest: String? = null
        var appversion: String? = null
        var browser: String? = null
        // Every bit starts set, and bit n stays set until field n has been read. Bits above 7 are
        // never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    device = nullableStringAdapter.fromJson(reader)
                    // Each branch clears its own bit even for an explicit JSON null, so a null
                    // value counts as present.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    ip = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    location = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    current = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    latest = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    appversion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    browser = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 means bits 0 to 7 were all cleared, i.e. all eight keys appeared. Example: a
        // body with only device and ip leaves mask0 at 0xfffffffc, so the reflective path runs.
        if (mask0 == 0xffffff00.toInt()) {
            return ActiveSession(
                device = device,
                ip = ip,
                location = location,
                current = current,
                icon = icon,
                latest = latest,
                appversion = appversion,
                browser = browser
            )
        }
        // The parameter types must match the declared constructor exactly: three Strings, the
        // boxed Boolean, four more Strings, then the Int mask and the marker class. Any mismatch
        // makes getDeclaredConstructor throw NoSuchMethodException.
        val localConstructor = constructorRef ?:
            ActiveSession::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
            String::class.java, Boolean::class.javaObjectType, String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it
        }
        // Each bit that is still set tells the constructor to use that field's declared default,
        // here null, in place of the value passed.
        return localConstructor.newInstance(
            /* device = */ device,
            /* ip = */ ip,
            /* location = */ location,
            /* current = */ current,
            /* icon = */ icon,
            /* latest = */ latest,
            /* appversion = */ appversion,
            /* browser = */ browser,
            /* mask0 = */ mask0,
            /* DefaultConstructorMarker = */ null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActiveSession?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight names are written on every call, and absent values are passed to the adapters
        // as null.
        writer.beginObject()
        writer.name("device")
        nullableStringAdapter.toJson(writer, value_.device)
        writer.name("ip")
        nullableStringAdapter.toJson(writer, value_.ip)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value_.location)
        writer.name("current")
        nullableBooleanAdapter.toJson(writer, value_.current)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("latest")
        nullableStringAdapter.toJson(writer, value_.latest)
        writer.name("appversion")
        nullableStringAdapter.toJson(writer, value_.appversion)
        writer.name("browser")
        nullableStringAdapter.toJson(writer, value_.browser)
        writer.endObject()
    }
}
