/*
 * Converts the top-level products response between JSON and LibraProductsResult, which needs both
 * a "data" list of products and a "meta" object. Each value goes to a Moshi adapter obtained once
 * in the constructor: a parameterized List<LibraProduct> adapter or the meta adapter. fromJson
 * accepts the two keys in any order and skips any others. toJson always writes "data" before
 * "meta".
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LibraProductsResultJsonAdapter(moshi: Moshi) : JsonAdapter<LibraProductsResult>() {
    
    /**
     * Positions 0 and 1 here are the numbers matched by the when in fromJson, so reordering these
     * names means renumbering those arms.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")
    
    /**
     * Types.newParameterizedType keeps the element type, so Moshi can find an adapter that decodes
     * each array element as a LibraProduct rather than a raw map.
     */
    private val listOfLibraProductAdapter: JsonAdapter<List<LibraProductsResult.LibraProduct>> = moshi.adapter(Types.newParameterizedType(List::class.java, LibraProductsResult.LibraProduct::class.java), emptySet(), "data")
    
    private val libraProductsResultMetaAdapter: JsonAdapter<LibraProductsResult.LibraProductsResultMeta> = moshi.adapter(LibraProductsResult.LibraProductsResultMeta::class.java, emptySet(), "meta")
    
    override fun fromJson(reader: JsonReader): LibraProductsResult {
        var dataName: List<LibraProductsResult.LibraProduct>? = null
        var meta: LibraProductsResult.LibraProductsResultMeta? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for either key throws here at once. An absent key throws
                // missingProperty only after endObject. For example, {"data":[]} is read to its
                // end and then rejected for lacking "meta".
                0 -> dataName = listOfLibraProductAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                1 -> meta = libraProductsResultMetaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LibraProductsResult(
                data = dataName ?: throw Util.missingProperty("data_", "data", reader),
                meta = meta ?: throw Util.missingProperty("meta", "meta", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value: LibraProductsResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfLibraProductAdapter.toJson(writer, value.data)
        writer.name("meta")
        libraProductsResultMetaAdapter.toJson(writer, value.meta)
        writer.endObject()
    }
    
    /**
     * 41 is the exact final length: 21 for the prefix, 19 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("LibraProductsResult").append(')')
    }
}
