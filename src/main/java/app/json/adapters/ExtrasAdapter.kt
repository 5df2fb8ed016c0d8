/*
 * Converts Extras values to and from JSON by delegating to a Moshi adapter for a string-keyed map
 * of arbitrary values. It wraps the decoded map in Extras and unwraps its data when writing. The
 * companion factory returns this adapter only for plain Extras requests.
 */
package app.json.adapters

import jsonsupport.AdapterFactory
import jsonsupport.rawType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import model.Extras
import java.lang.reflect.Type

internal class ExtrasAdapter(moshi: Moshi) : JsonAdapter<Extras?>() {

    /**
     * Built once for each adapter from the Moshi instance passed in, so map contents are parsed by
     * that instance's registered factories.
     */
    private val mapAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java, String::class.java, Any::class.java
        )
    )

    override fun fromJson(reader: JsonReader): Extras? {
        // A JSON null yields a null map, which gives a null Extras.
        val map = mapAdapter.fromJson(reader)
        return if (map != null) {
            Extras(map)
        } else {
            null
        }
    }

    override fun toJson(writer: JsonWriter, value: Extras?) {
        val map = value?.data
        mapAdapter.toJson(writer, map)
    }

    companion object {
        val factory: AdapterFactory = AdapterFactory { type, annotations, moshi, nextFactory ->
            createAdapter(
                type, annotations, moshi, nextFactory
            )
        }

        // Only handles unannotated Extras types.
        @Suppress("UNUSED_PARAMETER")
        private fun createAdapter(
            type: Type,
            annotations: Set<Annotation>,
            moshi: Moshi,
            nextFactory: JsonAdapter.Factory
        ): JsonAdapter<*>? {
            // Returning null lets Moshi ask the next factory, for example for an Extras carrying a
            // qualifier annotation.
            return if (annotations.isEmpty() && type.rawType == Extras::class.java) {
                ExtrasAdapter(moshi)
            } else {
                null
            }
        }
    }
}
