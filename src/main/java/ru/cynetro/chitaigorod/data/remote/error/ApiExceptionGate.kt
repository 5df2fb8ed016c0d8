/*
 * Error list in another response shape, converted into ApiException so callers handle a single
 * error type.
 */
package ru.cynetro.chitaigorod.data.remote.error

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiExceptionGate(
    @Json(name = "errors") val errors: List<ApiExceptionGateItem>?
) {
    /**
     * Only the first entry is used, and a null or empty list yields a detail whose fields are all
     * null. message falls back to title when detail is null or empty: detail "" with title "Bad"
     * gives "Bad".
     */
    fun toApiException(): ApiException {
        val currentError = errors?.firstOrNull()
        return ApiException(
            errorDetail = ApiErrorDetail(
                code = currentError?.code,
                message = if (currentError?.detail.isNullOrEmpty()) currentError?.title else currentError?.detail,
                hash = null,
                type = null
            ),
            warnings = null,
            hash = null
        )
    }
}
