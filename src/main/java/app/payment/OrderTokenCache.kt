package app.payment

import Eh.a_2
import ug.b_2

class OrderTokenCache : b_2 {

    private val tokensByOrderId: MutableMap<Int, String> = LinkedHashMap()

    // Returns the token saved for the request's order, if any
    override fun a(request: a_2<*>, params: Map<String, Any>): String? {
        // A missing OrderId or a non-Int value, such as a Long, yields null.
        val number = params["OrderId"] as? Int ?: return null
        return tokensByOrderId[number]
    }

    fun saveToken(token: String, orderId: Int) {
        // A later save for the same order overwrites the token.
        tokensByOrderId[orderId] = token
    }
}
