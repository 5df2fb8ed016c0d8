/*
 * Converts CreateReviewRequest to and from a JSON object with the keys product_id, title, text,
 * advantage, disadvantage, user_name and rating, and maps user_name onto the name property.
 * fromJson reads keys in any order into local holders and skips unknown keys. It builds the object
 * only after the whole JSON object has been consumed. toJson writes all seven keys in a fixed
 * order. Two delegate adapters taken from the Moshi instance at construction, one for primitive
 * Int and one for String, serve both directions.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class CreateReviewRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateReviewRequest>() {
    /**
     * The order of keys here fixes the index that selectName returns, so the when branches in
     * fromJson must stay aligned with it. For example, user_name is index 5 and fills the name
     * local.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_id", "title", "text", "advantage", "disadvantage", "user_name", "rating")

    /**
     * The same primitive Int adapter reads and writes both product_id and rating.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "productId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(CreateReviewRequest)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CreateReviewRequest {
        var productId: Int? = null
        var title: String? = null
        var text: String? = null
        var advantage: String? = null
        var disadvantage: String? = null
        var name: String? = null
        var rating: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any of these non-null properties fails here at once
                // instead of being treated as an absent key.
                0 -> productId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "product_id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                3 -> advantage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("advantage", "advantage", reader)
                4 -> disadvantage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("disadvantage", "disadvantage", reader)
                5 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "user_name", reader)
                6 -> rating = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is required. A key that never appeared leaves its local null and throws
        // missingProperty with both the Kotlin and the JSON name, so a body without rating fails
        // here.
        return CreateReviewRequest(
                productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                advantage = advantage ?: throw Util.missingProperty("advantage", "advantage", reader),
                disadvantage = disadvantage ?: throw Util.missingProperty("disadvantage", "disadvantage", reader),
                name = name ?: throw Util.missingProperty("name", "user_name", reader),
                rating = rating ?: throw Util.missingProperty("rating", "rating", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CreateReviewRequest?) {
        // A null top-level value cannot be written; callers that need to write null must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        intAdapter.toJson(writer, value.productId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("advantage")
        stringAdapter.toJson(writer, value.advantage)
        writer.name("disadvantage")
        stringAdapter.toJson(writer, value.disadvantage)
        // The name property goes out under user_name, which matches the key that fromJson reads.
        writer.name("user_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("rating")
        intAdapter.toJson(writer, value.rating)
        writer.endObject()
    }
}
