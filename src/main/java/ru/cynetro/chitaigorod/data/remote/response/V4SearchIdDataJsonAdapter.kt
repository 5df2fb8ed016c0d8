/*
 * Converts V4SearchIdData to and from JSON through a single products key and passes list parsing
 * to a Product list adapter from Moshi. fromJson records in a bitmask whether products appeared,
 * then calls either the ordinary constructor or the reflective defaults constructor.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import ru.cynetro.chitaigorod.data.model.Product

class V4SearchIdDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<V4SearchIdData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("products")


    private val nullableListOfProductAdapter: JsonAdapter<List<Product>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Product::class.java),
        emptySet(), "products"
    )

    @Volatile
    private var constructorRef: Constructor<V4SearchIdData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(V4SearchIdData)"

    override fun fromJson(reader: JsonReader): V4SearchIdData {
        reader.beginObject()

        var products: List<Product>? = null

        // All bits start set. Bit 0 stays set while products is absent, which tells the defaults
        // constructor to use the declared default.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    products = nullableListOfProductAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
            }
        }

        reader.endObject()
        // A mask of -2 means products was read, even as JSON null, so the constructor receives
        // that value directly.
        if (mask0 == -2) {
            return V4SearchIdData(products)
        } else {
            // The constructor is looked up once and cached in constructorRef; in the call, the
            // mask and a null marker follow products.
            val localConstructor: Constructor<V4SearchIdData>? =
                this.constructorRef ?: V4SearchIdData::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor!!.newInstance(products, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: V4SearchIdData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null products list is dropped from the output unless the writer serializes nulls.
        writer.beginObject()
        writer.name("products")
        nullableListOfProductAdapter.toJson(writer, value_.products)
        writer.endObject()
    }
}
