/*
 * Converts between a JSON object and ConstructorPageProduct by handing each of its three
 * properties to a Moshi adapter resolved once in the constructor. Reading matches keys against a
 * fixed name table and keeps the values in locals, then builds the object once the reader has
 * reached the end of the object. Writing emits the same three names in the same order.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Generated JsonAdapter for [ConstructorPageProduct].
 */
class ConstructorPageProductJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConstructorPageProduct>() {

    /**
     * selectName returns a position in this table, so "items" gives 2 in the when below;
     * reordering one list without the other would assign values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "viewMode",
        "randomLimitQuantity",
        "items"
    )

    private val nullableViewModeAdapter: JsonAdapter<ViewMode?> =
        moshi.adapter(ViewMode::class.java, emptySet(), "viewMode")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "randomLimitQuantity")
    private val nullableListOfBlockProductItemAdapter: JsonAdapter<List<BlockProductItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BlockProductItem::class.java), emptySet(), "items")

    override fun toString(): String = "GeneratedJsonAdapter(ConstructorPageProduct)"

    /**
     * A key absent from the JSON leaves its property null, because nothing is required. If a key
     * repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): ConstructorPageProduct? {
        reader.beginObject()

        var viewMode: ViewMode? = null
        var randomLimitQuantity: Int? = null
        var items: List<BlockProductItem>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys such as "extra" give -1 and are dropped together with
                    // their value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> viewMode = nullableViewModeAdapter.fromJson(reader)
                1 -> randomLimitQuantity = nullableIntAdapter.fromJson(reader)
                2 -> items = nullableListOfBlockProductItemAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return ConstructorPageProduct(
            viewMode,
            randomLimitQuantity,
            items
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConstructorPageProduct?) {
        // Null can't be written here; the message points callers to nullSafe(), which writes a
        // JSON null instead.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("viewMode")
        nullableViewModeAdapter.toJson(writer, value_.viewMode)

        writer.name("randomLimitQuantity")
        nullableIntAdapter.toJson(writer, value_.randomLimitQuantity)

        writer.name("items")
        nullableListOfBlockProductItemAdapter.toJson(writer, value_.items)

        writer.endObject()
    }
}
