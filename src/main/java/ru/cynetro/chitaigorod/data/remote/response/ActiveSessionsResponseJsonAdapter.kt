/*
 * Converts ActiveSessionsResponse to and from a JSON object with Moshi. fromJson walks the object,
 * hands the data value to a nested list adapter and skips every other name. A mask records whether
 * data appeared, and that choice picks either the plain constructor or a defaults-filling
 * constructor found by reflection and cached. toJson always writes the data name.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ActiveSessionsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActiveSessionsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableListOfActiveSessionAdapter: JsonAdapter<List<ActiveSession>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ActiveSession::class.java),
        emptySet(), "data")

    /**
     * Volatile so a constructor looked up on one thread is seen by others; two threads racing here
     * only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ActiveSessionsResponse>? = null

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("ActiveSessionsResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): ActiveSessionsResponse {
        var data: List<ActiveSession>? = null
        // All bits set means every parameter still takes its default; -2 clears bit 0 so the data
        // argument is used exactly as read.
        var mask0 = -1
        reader.beginObject()
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableListOfActiveSessionAdapter.fromJson(reader)
                    mask0 = -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"data": null} sets mask0 to -2, so the result holds null without touching
        // reflection.
        if (mask0 == -2) {
            return ActiveSessionsResponse(
                data = data
            )
        }
        // The field was absent: let the synthetic defaults constructor fill in the default value.
        val localConstructor: Constructor<ActiveSessionsResponse> = this.constructorRef
            ?: ActiveSessionsResponse::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
        // With mask0 still -1, the constructor replaces data with its declared default, null; the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(data, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ActiveSessionsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfActiveSessionAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
