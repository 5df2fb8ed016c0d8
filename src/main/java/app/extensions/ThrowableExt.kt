package app.extensions

import com.google.gson.Gson
import java.io.IOException
import retrofit2.HttpException
import ru.cynetro.chitaigorod.data.remote.error.ApiException
import ru.cynetro.chitaigorod.data.remote.error.DEFAULT_ERROR_CODE
import ru.cynetro.chitaigorod.data.remote.error.DEFAULT_ERROR_HASH
import ru.cynetro.chitaigorod.data.remote.error.DEFAULT_ERROR_MESSAGE
import ru.cynetro.chitaigorod.data.remote.error.GeneralError
import ru.cynetro.chitaigorod.data.remote.error.HttpError
import ru.cynetro.chitaigorod.data.remote.error.NetworkError
import ru.cynetro.chitaigorod.data.remote.error.ParsedError

/**
 * Sorts a failure into the error kinds the screens show: an error the backend reported becomes a
 * GeneralError with its code, message and hash; a failed HTTP status an HttpError with the status as
 * its code; a broken connection a NetworkError. ApiException is an IOException, so it is checked
 * first.
 */
fun Throwable.toParsedError(): ParsedError = when (this) {
    is ParsedError -> this
    is ApiException -> GeneralError(
        errorDetail?.code ?: DEFAULT_ERROR_CODE,
        errorDetail?.message ?: DEFAULT_ERROR_MESSAGE,
        hash ?: errorDetail?.hash ?: DEFAULT_ERROR_HASH
    )
    is HttpException -> {
        // A body that is not an error object leaves the defaults in place.
        val body = try {
            Gson().fromJson(response()?.errorBody()?.string(), HttpParsedError::class.java)
        } catch (e: Exception) {
            null
        }
        HttpError(code().toString(), body?.descr ?: body?.title ?: DEFAULT_ERROR_MESSAGE, body?.hashCode ?: DEFAULT_ERROR_HASH)
    }
    is IOException -> NetworkError(DEFAULT_ERROR_CODE, DEFAULT_ERROR_MESSAGE)
    else -> GeneralError(DEFAULT_ERROR_CODE, DEFAULT_ERROR_MESSAGE, DEFAULT_ERROR_HASH)
}
