/*
 * Converts V4SearchData to and from JSON, covering the seven constructor keys plus
 * requestFilterData, which is declared in the class body. Each value type gets its own adapter
 * from the Moshi instance at construction. fromJson collects values into locals and records in a
 * bitmask whether index was present. It then picks the plain constructor or Kotlin's defaults
 * constructor, so a missing index gets its declared default, and it assigns requestFilterData
 * afterwards only if that key appeared. toJson writes all eight keys in a fixed order.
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
import ru.cynetro.chitaigorod.data.remote.requestparam.V4SearchRequest

class V4SearchDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<V4SearchData>() {

    /**
     * The position of each name here is the index matched by the when branches in fromJson, so
     * reordering one means reordering the other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "index", "ids", "aggregations", "translate", "total", "filters", "products",
        "requestFilterData"
    )


    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "index"
    )


    /**
     * Int::class.javaObjectType makes the element type java.lang.Integer, because list elements
     * cannot be primitive.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(), "ids"
    )

    private val nullableMapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(List::class.java, String::class.java)
            ),
            emptySet(),
            "aggregations"
        )

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            ), emptySet(), "translate"
        )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "total"
    )

    private val nullableSearchFilterDataAdapter: JsonAdapter<SearchFilterData?> =
        moshi.adapter(
            SearchFilterData::class.java,
            emptySet(), "filters"
        )

    private val nullableListOfProductAdapter: JsonAdapter<List<Product>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Product::class.java),
        emptySet(), "products"
    )

    private val nullableFiltersAdapter: JsonAdapter<V4SearchRequest.Filters?> =
        moshi.adapter(
            V4SearchRequest.Filters::class.java,
            emptySet(), "requestFilterData"
        )

    @Volatile
    private var constructorRef: Constructor<V4SearchData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(V4SearchData)"

    override fun fromJson(reader: JsonReader): V4SearchData {
        reader.beginObject()

        var index: String? = null

        var ids: List<Int>? = null

        var aggregations: Map<String, List<String>>? = null

        var translate: Map<String, String>? = null

        var total: Int? = null

        var filters: SearchFilterData? = null

        var products: List<Product>? = null

        var requestFilterData: V4SearchRequest.Filters? = null

        // This flag is kept apart from the value because a present key holding JSON null and an
        // absent key both leave the local null.
        var requestFilterDataIsSet = false

        // Bit 0 is cleared once "index" is read; otherwise the defaults constructor supplies it
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped with their values, and a repeated key keeps the
                    // last value read.
                    reader.skipValue()
                }

                0 -> {
                    index = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2. For example, {"index":null} gives mask -2
                    // and a null index, while {"ids":[1]} leaves the mask at -1.
                    mask0 = mask0 and -2
                }

                1 -> ids = nullableListOfIntAdapter.fromJson(reader)

                2 -> aggregations = nullableMapOfStringListOfStringAdapter.fromJson(reader)

                3 -> translate = nullableMapOfStringStringAdapter.fromJson(reader)

                4 -> total = nullableIntAdapter.fromJson(reader)

                5 -> filters = nullableSearchFilterDataAdapter.fromJson(reader)

                6 -> products = nullableListOfProductAdapter.fromJson(reader)

                7 -> {
                    requestFilterData = nullableFiltersAdapter.fromJson(reader)
                    requestFilterDataIsSet = true
                }
            }
        }

        reader.endObject()
        val result: V4SearchData
        // A mask of -2 means index was read, so every constructor argument is known and the
        // ordinary constructor runs without reflection.
        if (mask0 == -2) {
            result = V4SearchData(
                index = index,
                ids = ids,
                aggregations = aggregations,
                translate = translate,
                total = total,
                filters = filters,
                products = products
            )
        } else {
            // The defaults constructor takes the seven fields, an int mask and a marker. While bit
            // 0 is still set it replaces index with "goods", so {"ids":[1]} yields index "goods".
            val localConstructor: Constructor<V4SearchData>? =
                this.constructorRef ?: V4SearchData::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Map::class.java,
                    Map::class.java,
                    Int::class.javaObjectType,
                    SearchFilterData::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, which only sets this constructor's
            // signature apart.
            result = localConstructor!!.newInstance(
                index,
                ids,
                aggregations,
                translate,
                total,
                filters,
                products,
                mask0,
                null
            )
        }
        // Only a present key overwrites the property; otherwise its initializer value stays in
        // place.
        if (requestFilterDataIsSet) {
            result.requestFilterData = requestFilterData
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: V4SearchData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including requestFilterData, so the output reads back through
        // fromJson. Null properties are dropped unless the writer serializes nulls.
        writer.beginObject()
        writer.name("index")
        nullableStringAdapter.toJson(writer, value_.index)
        writer.name("ids")
        nullableListOfIntAdapter.toJson(writer, value_.ids)
        writer.name("aggregations")
        nullableMapOfStringListOfStringAdapter.toJson(writer, value_.aggregations)
        writer.name("translate")
        nullableMapOfStringStringAdapter.toJson(writer, value_.translate)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value_.total)
        writer.name("filters")
        nullableSearchFilterDataAdapter.toJson(writer, value_.filters)
        writer.name("products")
        nullableListOfProductAdapter.toJson(writer, value_.products)
        writer.name("requestFilterData")
        nullableFiltersAdapter.toJson(writer, value_.requestFilterData)
        writer.endObject()
    }
}
