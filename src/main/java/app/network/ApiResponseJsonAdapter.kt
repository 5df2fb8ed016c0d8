package app.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Reads "data" into T. A resource object there ({"type", "id", "attributes": {...}}), alone or in
 * a list, is read as its attributes plus its id, the form the resource classes are written in.
 */
class ApiResponseJsonAdapter(moshi: Moshi, types: Array<Type>) : JsonAdapter<ApiResponse<Any?>>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<Any?> = moshi.adapter(types[0])

    override fun toString(): String = "GeneratedJsonAdapter(ApiResponse)"

    override fun fromJson(reader: JsonReader): ApiResponse<Any?> {
        var data: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJsonValue(resourceFields(reader.readJsonValue()))
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiResponse(data)
    }

    private fun resourceFields(value: Any?): Any? = when (value) {
        is List<*> -> value.map(::resourceFields)
        is Map<*, *> -> (value["attributes"] as? Map<*, *>)?.let { attributes -> attributes + ("id" to value["id"]) } ?: value
        else -> value
    }

    override fun toJson(writer: JsonWriter, value_: ApiResponse<Any?>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
