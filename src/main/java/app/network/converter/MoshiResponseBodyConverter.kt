package app.network.converter

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonDataException
import okhttp3.ResponseBody
import retrofit2.Converter
import ru.cynetro.chitaigorod.data.remote.error.ApiException
import ru.cynetro.chitaigorod.data.remote.error.ApiExceptionGate
import java.io.IOException

/**
 * Кастомный конвертер для Retrofit.
 */
class MoshiResponseBodyConverter<T> constructor(private val adapter: JsonAdapter<T>, private val moshi: Moshi) :
    Converter<ResponseBody, T> {

    /**
     * True - если в json-е есть хоть одно из этих полей:
     * {
     *  "error": {},
     *  "errors": {}  // список
     * }
     */
    private fun hasErrorField(jsonObject: JsonObject): Boolean {
        // 'error' counts only when getAsBoolean() is true for it, while 'errors' counts on mere presence,
        // even if null or empty.
        val hasError = jsonObject.has("error") && jsonObject["error"].getAsBoolean()
        val hasErrors = jsonObject.has("errors")
        return hasError || hasErrors
    }

    /**
     * Парсинг типизированной ошибки.
     */
    private fun buildApiException(jsonObject: JsonObject): Throwable {
        // This uses the same check as hasErrorField, so a response flagged only by 'errors' always
        // takes the ApiExceptionGate branch.
        return if (jsonObject.has("error") && jsonObject["error"].getAsBoolean()) {
            moshi.adapter(ApiException::class.java).fromJson(jsonObject.toString())
                ?: Throwable("Unknown error")
        } else {
            // вынимаем список ошибок и конвертим их в exception
            val apiValidationErrors = moshi.adapter(ApiExceptionGate::class.java)
                .fromJson(jsonObject.toString())
            apiValidationErrors?.toApiException() ?: Throwable("Unknown error")
        }
    }

    /**
     * Парсинг данных.
     */
    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T? {
        // use closes the body even when an ApiException or a parse error is thrown.
        value.use {
            val bytesString = value.string()

            val response = JsonParser.parseString(bytesString)
            // The body must be a JSON object; a top-level array or primitive makes asJsonObject
            // throw.
            val jsonObject = response.asJsonObject

            if (hasErrorField(jsonObject)) throw buildApiException(jsonObject)

            // Data under 'result' is unwrapped; otherwise the whole object is parsed as T. A null
            // from the adapter throws JsonDataException on either path.
            return if (jsonObject.has("result")) {
                val result = jsonObject["result"]
                adapter.fromJson(result.toString()) ?: throw JsonDataException("Moshi couldn't parse 'result'. NULLPOINTER")
            } else {
                adapter.fromJson(jsonObject.toString()) ?: throw JsonDataException("Moshi couldn't parse response. NULLPOINTER")
            }
        }
    }

    companion object
}
