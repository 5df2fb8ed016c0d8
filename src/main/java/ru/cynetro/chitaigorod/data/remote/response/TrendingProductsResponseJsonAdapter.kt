/*
 * Converts TrendingProductsResponse to and from a JSON object with the keys "name", "total" and
 * "subsections". Parsing loops over the object's keys and sends each matched value to a nullable
 * String, Int or List<TrendingSubsection> adapter, skipping all other keys. It then calls the
 * constructor with whatever it found. Writing rejects null and emits all three keys in a fixed
 * order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ru.cynetro.chitaigorod.data.model.TrendingSubsection

class TrendingProductsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrendingProductsResponse>() {
    /**
     * Index 0 is "name", 1 is "total" and 2 is "subsections", matching the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "total", "subsections")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, kotlin.collections.emptySet(), "name")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, kotlin.collections.emptySet(), "total")

    /**
     * Each element of "subsections" is parsed by whichever adapter Moshi resolves for
     * TrendingSubsection.
     */
    private val nullableListOfTrendingSubsectionAdapter: JsonAdapter<List<TrendingSubsection>?>
            = moshi.adapter<List<TrendingSubsection>?>(Types.newParameterizedType(List::class.java,
        ru.cynetro.chitaigorod.data.model.TrendingSubsection::class.java), kotlin.collections.emptySet(), "subsections")

    /**
     * A capacity of 46 fits exactly: 21 prefix characters, 24 for the class name and one
     * parenthesis.
     */
    public override fun toString(): String = buildString(46) {
                append("GeneratedJsonAdapter(").append("TrendingProductsResponse").append(')') }

    public override fun fromJson(reader: JsonReader): TrendingProductsResponse? {
        var name: String? = null
        var total: Int? = null
        var subsections: List<TrendingSubsection>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> total = nullableIntAdapter.fromJson(reader)
                // If the key is absent or null, subsections stays null rather than becoming an
                // empty list.
                2 -> subsections = nullableListOfTrendingSubsectionAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TrendingProductsResponse(name, total, subsections)
    }

    public override fun toJson(writer: JsonWriter, response: TrendingProductsResponse?) {
        if (response == null) {
            // A null input throws; wrap the adapter in nullSafe() to write JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, response.name)
        writer.name("total")
        nullableIntAdapter.toJson(writer, response.total)
        writer.name("subsections")
        nullableListOfTrendingSubsectionAdapter.toJson(writer, response.subsections)
        writer.endObject()
    }
}
