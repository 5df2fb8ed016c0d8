package app.apierrors

import ru.cynetro.chitaigorod.data.remote.error.ApiErrorDetail
import ru.cynetro.chitaigorod.data.remote.error.ApiException

/**
 * Reads the backend's error out of a failure.
 */
object ErrorMapper {

    /** The error detail of the first ApiException in the cause chain of [throwable], or null. */
    fun find(throwable: Throwable): ApiErrorDetail? =
        generateSequence(throwable) { it.cause }
            .filterIsInstance<ApiException>()
            .firstOrNull()
            ?.errorDetail

    /** The error's code as the backend sent it. */
    fun code(error: ApiErrorDetail): String? = error.code
}
