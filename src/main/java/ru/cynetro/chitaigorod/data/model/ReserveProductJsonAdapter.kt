/*
 * Converts a ReserveProduct to and from a JSON object using Moshi. fromJson matches each key
 * against options by index, hands the value to the adapter for its type, skips unknown keys and
 * throws if a required value is null or missing. It records in a bit mask whether the defaulted
 * image and img keys appeared. If both appeared it calls the normal constructor; otherwise it
 * calls the defaults constructor found by reflection and cached in constructorRef. toJson writes
 * all nine keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReserveProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReserveProduct>() {
    /**
     * The order here fixes the indices returned by selectName in fromJson, so inserting or
     * reordering a name means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("author", "id",
        "image", "img", "name", "quantity", "total_sum", "total_sum_wo_discount", "weight")
    /**
     * Shared by author, image and img, the three properties that accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "author")
    /**
     * Shared by id and quantity; a null result is rejected in fromJson, not here.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * Reads the non-null title, which appears in JSON under the key "name".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
        "totalSum")
    /**
     * javaObjectType asks for the boxed Integer type, so weight can hold null where the primitive
     * int adapter could not.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "weight")

    /**
     * The defaults constructor is looked up once and cached. Two threads racing here only repeat
     * the reflection lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ReserveProduct>? = null
    
    override fun toString(): String = "GeneratedJsonAdapter(ReserveProduct)"

    /**
     * Each local stays null until its key is read, so null after the loop means the key was absent
     * or held null.
     */
    override fun fromJson(reader: JsonReader): ReserveProduct {
        var author: String? = null
        var id: Int? = null
        var image: String? = null
        var img: String? = null
        var title: String? = null
        var quantity: Int? = null
        var totalSum: Double? = null
        var totalSumWoDiscount: Double? = null
        var weight: Int? = null
        // Bits of the properties with default values that were read are cleared
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                0 -> author = nullableStringAdapter.fromJson(reader)
                // A JSON null for id fails at once with unexpectedNull, unlike a missing id, which
                // fails after the loop with missingProperty.
                1 ->
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                2 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    // Bit 2 matches image's position as the third constructor parameter; a cleared
                    // bit tells the defaults constructor to use the passed value.
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    img = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 ->
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "name", reader)
                5 ->
                    quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
                        "quantity", reader)
                6 ->
                    totalSum = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalSum", "total_sum", reader)
                7 ->
                    totalSumWoDiscount = doubleAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull(
                        "totalSumWoDiscount", "total_sum_wo_discount", reader)
                8 -> weight = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from -1 (all bits set), clearing bit 2 (4) and bit 3 (8) gives -13. So -13
        // means both image and img were present, and the normal constructor can take every value.
        if (mask == -13) {
            return ReserveProduct(
                author = author,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                _image = image,
                _img = img,
                title = title ?: throw Util.missingProperty("title", "name", reader),
                quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
                totalSum = totalSum ?: throw Util.missingProperty("totalSum", "total_sum", reader),
                totalSumWoDiscount = totalSumWoDiscount ?: throw Util.missingProperty(
                    "totalSumWoDiscount", "total_sum_wo_discount", reader),
                weight = weight
            )
        }
        // Some defaulted properties are missing, use the synthetic defaults constructor
        val localConstructor: Constructor<ReserveProduct> = this.constructorRef
            ?: ReserveProduct::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The arguments follow the parameter types above in order. mask keeps a bit set for each
        // defaulted property that was not read, so the class default is used for it, and null
        // fills the marker slot.
        return localConstructor.newInstance(
            author,
            id ?: throw Util.missingProperty("id", "id", reader),
            image,
            img,
            title ?: throw Util.missingProperty("title", "name", reader),
            quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
            totalSum ?: throw Util.missingProperty("totalSum", "total_sum", reader),
            totalSumWoDiscount ?: throw Util.missingProperty(
                "totalSumWoDiscount", "total_sum_wo_discount", reader),
            weight,
            mask,
            null
        )
    }

    /**
     * Throws on a null value and always writes the keys in the same order. Values read with the
     * "name" key are written back under "name".
     */
    override fun toJson(writer: JsonWriter, value: ReserveProduct?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("author")
        nullableStringAdapter.toJson(writer, value.author)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value._image)
        writer.name("img")
        nullableStringAdapter.toJson(writer, value._img)
        writer.name("name")
        stringAdapter.toJson(writer, value.title)
        writer.name("quantity")
        intAdapter.toJson(writer, value.quantity)
        writer.name("total_sum")
        doubleAdapter.toJson(writer, value.totalSum)
        writer.name("total_sum_wo_discount")
        doubleAdapter.toJson(writer, value.totalSumWoDiscount)
        writer.name("weight")
        nullableIntAdapter.toJson(writer, value.weight)
        writer.endObject()
    }
}
