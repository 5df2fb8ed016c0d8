package app.network

import com.squareup.moshi.JsonClass

/**
 * A JSON:API document: the resource, or the list of resources, found under its "data" key.
 */
@JsonClass(generateAdapter = true)
class ApiResponse<T>(val data: T?) {
    companion object {
        fun <T> success(data: T): ApiResponse<T> = ApiResponse(data)
    }
}
