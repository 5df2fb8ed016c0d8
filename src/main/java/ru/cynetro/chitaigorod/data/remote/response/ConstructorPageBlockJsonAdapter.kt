/*
 * Converts ConstructorPageBlock to and from JSON using an index table of three keys and a delegate
 * adapter per property. fromJson fills locals key by key, skips unknown keys, and builds the block
 * after endObject. toJson writes id, type and attributes in that order and refuses a null block.
 * Because attributes is typed Any, its content is not interpreted here.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConstructorPageBlockJsonAdapter(moshi: Moshi) : JsonAdapter<ConstructorPageBlock>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "attributes")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableConstructorPageBlockTypeAdapter: JsonAdapter<ConstructorPageBlockType?> =
        moshi.adapter(ConstructorPageBlockType::class.java, emptySet(), "type")
    /**
     * Moshi's adapter for Any reads any JSON value into plain maps, lists, strings, doubles,
     * booleans or null. On write it chooses an adapter from the value's runtime class.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "attributes")

    /**
     * 42 is the exact length: 21 + 20 characters of the class name + 1.
     */
    override fun toString(): String = StringBuilder(42).append("GeneratedJsonAdapter(").append("ConstructorPageBlock")
        .append(')').toString()

    override fun fromJson(reader: JsonReader): ConstructorPageBlock? {
        reader.beginObject()
        var id: String? = null
        var type: ConstructorPageBlockType? = null
        var attributes: Any? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)

                1 -> type = nullableConstructorPageBlockTypeAdapter.fromJson(reader)

                2 -> attributes = nullableAnyAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConstructorPageBlock(id, type, attributes)
    }

    override fun toJson(writer: JsonWriter, value: ConstructorPageBlock?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("type")
        nullableConstructorPageBlockTypeAdapter.toJson(writer, value.type)
        writer.name("attributes")
        nullableAnyAdapter.toJson(writer, value.attributes)
        writer.endObject()
    }
}
