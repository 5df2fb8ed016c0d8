package app.payment

import ru.tinkoff.acquiring.sdk.requests.AcquiringRequest
import ru.tinkoff.acquiring.sdk.token.AcquiringTokenGenerator

class OrderTokenCache : AcquiringTokenGenerator {

    private val tokensByOrderId: MutableMap<Int, String> = LinkedHashMap()

    // Returns the token saved for the request's order, if any
    override fun generateToken(request: AcquiringRequest<*>, params: MutableMap<String, Any>): String? {
        // A missing OrderId or a value that is neither an Int nor a numeric String, such as a Long, yields null.
        val number = when (val value = params["OrderId"]) {
            is Int -> value
            is String -> value.toIntOrNull()
            else -> null
        } ?: return null
        return tokensByOrderId[number]
    }

    fun saveToken(token: String, orderId: Int) {
        // A later save for the same order overwrites the token.
        tokensByOrderId[orderId] = token
    }
}
