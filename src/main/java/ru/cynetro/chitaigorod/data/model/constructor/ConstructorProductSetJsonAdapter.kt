/*
 * Converts ConstructorProductSet to and from a JSON object one key at a time. When the adapter is
 * built, it fetches one delegate adapter per value type from the Moshi instance. The two Int
 * fields share one delegate, and so do the two String fields. fromJson matches each key by its
 * index in the options table and hands the value to the matching delegate. toJson writes all five
 * keys in a fixed order through the same delegates.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConstructorProductSetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConstructorProductSet>() {
    /**
     * selectName returns positions in this list, so this order must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("externalId", "loadStatus",
            "name", "productCount", "sourceFile")

    /**
     * The boxed Integer type lets a JSON null come back as null. productCount also uses this
     * adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "externalId")

    private val nullableProductSetLoadStatusAdapter: JsonAdapter<ProductSetLoadStatus?> =
            moshi.adapter(ProductSetLoadStatus::class.java, emptySet(), "loadStatus")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ConstructorProductSet").append(')')
    }

    /**
     * A missing key keeps its null starting value, and a key that appears twice keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): ConstructorProductSet {
        var externalId: Int? = null
        var loadStatus: ProductSetLoadStatus? = null
        var name: String? = null
        var productCount: Int? = null
        var sourceFile: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> externalId = nullableIntAdapter.fromJson(reader)
                1 -> loadStatus = nullableProductSetLoadStatusAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> productCount = nullableIntAdapter.fromJson(reader)
                4 -> sourceFile = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the next loop pass starts on a name.
                    reader.skipValue()
                }
            }
        }
        // This closes the object, so the reader is past it before the result is built and
        // returned.
        reader.endObject()
        return ConstructorProductSet(
                externalId = externalId,
                loadStatus = loadStatus,
                name = name,
                productCount = productCount,
                sourceFile = sourceFile
        )
    }

    /**
     * A null argument is rejected here, while null fields are passed to the delegates. Keys are
     * written in options order, so fromJson can read the output back into equal fields.
     */
    override fun toJson(writer: JsonWriter, value: ConstructorProductSet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("externalId")
        nullableIntAdapter.toJson(writer, value.externalId)
        writer.name("loadStatus")
        nullableProductSetLoadStatusAdapter.toJson(writer, value.loadStatus)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("productCount")
        nullableIntAdapter.toJson(writer, value.productCount)
        writer.name("sourceFile")
        nullableStringAdapter.toJson(writer, value.sourceFile)
        writer.endObject()
    }
}
