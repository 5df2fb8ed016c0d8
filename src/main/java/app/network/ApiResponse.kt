package app.network

/**
 * A JSON:API document: the resource, or the list of resources, found under its "data" key.
 */
class ApiResponse<T>(val data: T?) {
    companion object {
        fun <T> success(data: T): ApiResponse<T> = ApiResponse(data)
    }
}
