package ru.cynetro.chitaigorod.data.remote

import app.extensions.toParsedError
import com.squareup.moshi.Moshi
import java.net.SocketTimeoutException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorCode
import ru.cynetro.chitaigorod.data.remote.error.ApiException
import ru.cynetro.chitaigorod.data.remote.error.DEFAULT_ERROR_HASH
import ru.cynetro.chitaigorod.data.remote.error.DEFAULT_ERROR_MESSAGE
import ru.cynetro.chitaigorod.data.remote.error.GeneralError
import ru.cynetro.chitaigorod.data.remote.error.HttpCode
import ru.cynetro.chitaigorod.data.remote.error.HttpError
import ru.cynetro.chitaigorod.data.remote.error.NetworkError
import ru.cynetro.chitaigorod.data.remote.response.Empty

/** A failed call becomes the error kind the screens show: backend error, HTTP status or lost connection. */
class ErrorParsingTest {
    private val moshi = Moshi.Builder().build()

    @Before
    fun setUp() {
        DEFAULT_ERROR_MESSAGE = "Something went wrong"
        DEFAULT_ERROR_HASH = ""
    }

    @Test
    fun backendErrorBodyBecomesGeneralErrorWithItsCode() {
        val body = """{"error":true,"error_detail":{"code":"9013","message":"Sign in again","hash":"h1"}}"""
        val error = moshi.adapter(ApiException::class.java).fromJson(body)!!.toParsedError()

        assertTrue(error is GeneralError)
        assertEquals(ApiErrorCode.NOT_AUTHORIZED_REQUEST_ERROR.code, error.code)
        assertEquals("Sign in again", error.message)
        assertEquals("h1", error.hash)
    }

    @Test
    fun httpStatusAndLostConnectionKeepTheirKinds() {
        val forbidden = HttpException(Response.error<Any>(403, "{}".toResponseBody()))
        val http = forbidden.toParsedError()
        assertTrue(http is HttpError)
        assertEquals(HttpCode.FORBIDDEN.code, http.code)
        assertEquals(DEFAULT_ERROR_MESSAGE, http.message)

        assertTrue(SocketTimeoutException().toParsedError() is NetworkError)
        assertTrue(IllegalStateException("boom").toParsedError() is GeneralError)
    }

    @Test
    fun emptyAnswerIsRead() {
        assertTrue(moshi.adapter(Empty::class.java).fromJson("""{"city_id":5}""") is Empty)
    }
}
