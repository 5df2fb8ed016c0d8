/*
 * Reads and writes PopupButtonSetup JSON through Moshi while keeping the class's Kotlin default
 * values. fromJson notes in a bit mask which keys it read. If all three were read it calls the
 * primary constructor; otherwise it calls, through reflection, the Kotlin defaults constructor,
 * which fills in a default for each unread property. That constructor is looked up once and cached
 * in constructorRef. An explicit JSON null for any key throws, and toJson always writes all three
 * keys.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PopupButtonSetupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PopupButtonSetup>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "url",
            "url_type_open")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * The adapter for primitive int still returns null on a JSON null, which is caught below with
     * unexpectedNull.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "urlOpenType")

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("PopupButtonSetup").append(')')
        }

    override
    fun fromJson(reader: JsonReader): PopupButtonSetup {
        var title: String? = null
        var url: String? = null
        // 0 is only a placeholder; if the key is absent, its mask bit stays set and the defaults
        // constructor puts in 2.
        var urlOpenType: Int = 0
        // All bits start set, and bits 0, 1 and 2 stand for title, url and url_type_open. Clearing
        // a bit records that its key was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                 title = stringAdapter.fromJson(reader) ?:
                         throw Util.unexpectedNull("title", "title", reader)
                 mask0 = mask0 and (0x1.inv())
                }
                1 -> {
                 url = stringAdapter.fromJson(reader) ?:
                         throw Util.unexpectedNull("url", "url", reader)
                 mask0 = mask0 and (0x2.inv())
                }
                2 -> {
                 // The error names both the property, urlOpenType, and its JSON key,
                 // url_type_open.
                 urlOpenType = intAdapter.fromJson(reader) ?:
                         throw Util.unexpectedNull("urlOpenType", "url_type_open", reader)
                 mask0 = mask0 and (0x4.inv())
                }
                -1 -> {
                 reader.skipName()
                 reader.skipValue()
                }
            }
        }

        reader.endObject()
        // All three properties present: call the primary constructor, else the defaults one
        return if (mask0 == 0xfffffff8.toInt()) {
            // With all three keys read, -1 with bits 0 to 2 cleared equals 0xfffffff8, so title
            // and url were both set and the !! calls cannot fail.
            PopupButtonSetup(
                title = title!!,
                url = url!!,
                urlOpenType = urlOpenType
          )
        } else {
            // For {"title":"OK"} only bit 0 is cleared, so mask0 is 0xfffffffe and this branch
            // runs. The constructor takes the three fields, the int mask and a marker, and is
            // stored on first use.
            val localConstructor = this.constructorRef ?:
             PopupButtonSetup::class.java.getDeclaredConstructor(String::class.java,
                 String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                 Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // A null url and the placeholder 0 are passed as they are; the set bits 1 and 2 make
            // the constructor use "" and 2 in their place.
            localConstructor.newInstance(
                title,
                url,
                urlOpenType,
                mask0,
                null
          )
        }
    }

    override
    /**
     * Every key is always written, so the output takes the primary-constructor path when it is
     * read back.
     */
    fun toJson(writer: JsonWriter, value_: PopupButtonSetup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("url_type_open")
        intAdapter.toJson(writer, value_.urlOpenType)
        writer.endObject()
    }
  
    @Volatile
    private var constructorRef: Constructor<PopupButtonSetup>? = null
}
