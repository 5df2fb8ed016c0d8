/*
 * Converts LinkMap values to and from string-keyed JSON objects. Reading hands the whole object to
 * a map adapter and wraps the result in LinkMap. Writing walks the links itself and emits each key
 * followed by a null or by the single-Link adapter's output. The companion factory supplies this
 * adapter only for unannotated LinkMap requests.
 */
package app.json.adapters

import jsonsupport.AdapterFactory
import jsonsupport.rawType
import jsonsupport.writeNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import model.Link
import model.LinkMap
import java.lang.reflect.Type

internal class LinkMapAdapter(moshi: Moshi) : JsonAdapter<LinkMap?>() {

    /**
     * Used only by toJson for one entry at a time, while fromJson relies on the map adapter below.
     */
    private val linkAdapter: JsonAdapter<Link?> = moshi.adapter(
        Link::class.java
    )

    private val linkMapAdapter: JsonAdapter<Map<String, Link>> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java, String::class.java, Link::class.java
        )
    )

    override fun fromJson(reader: JsonReader): LinkMap? {
        val map = linkMapAdapter.fromJson(reader)
        return if (map != null) {
            LinkMap(map)
        } else {
            null
        }
    }

    override fun toJson(writer: JsonWriter, value: LinkMap?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            // Keys follow the iteration order of links, and each name call must get exactly one
            // value before the next name. An empty map writes {}.
            value.links.forEach { (key, link) ->
                writer.name(key)
                // Null entries are written out explicitly instead of being skipped.
                if (null == link) {
                    writer.writeNull()
                } else {
                    linkAdapter.toJson(
                        writer, link
                    )
                }
            }
            writer.endObject()
        }
    }

    companion object {
        val factory: AdapterFactory = AdapterFactory { type, annotations, moshi, nextFactory ->
            createAdapter(
                type, annotations, moshi, nextFactory
            )
        }

        // Only handles unannotated LinkMap types.
        @Suppress("UNUSED_PARAMETER")
        private fun createAdapter(
            type: Type,
            annotations: Set<Annotation>,
            moshi: Moshi,
            nextFactory: JsonAdapter.Factory
        ): JsonAdapter<*>? {
            // A qualifier annotation or any other raw type yields null, so Moshi moves on to the
            // next factory.
            return if (annotations.isEmpty() && type.rawType == LinkMap::class.java) {
                LinkMapAdapter(moshi)
            } else {
                null
            }
        }
    }
}
