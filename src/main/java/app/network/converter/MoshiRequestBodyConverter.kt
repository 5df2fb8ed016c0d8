/*
 * Serializes a request value to JSON through the given Moshi adapter into an in-memory buffer,
 * then wraps those bytes as a request body typed application/json with UTF-8.
 */
package app.network.converter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.IOException

internal class MoshiRequestBodyConverter<T> constructor(private val adapter: JsonAdapter<T>) :
    Converter<T, RequestBody> {

    @Throws(IOException::class)
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = JsonWriter.of(buffer)
        adapter.toJson(writer, value)
        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString())
    }

    companion object {

        private val JSON_MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
    }
}
