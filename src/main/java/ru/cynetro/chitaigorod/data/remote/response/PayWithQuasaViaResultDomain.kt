package ru.cynetro.chitaigorod.data.remote.response

data class PayWithQuasaViaResultDomain(
    val status: PaymentStatus,
    val authentication3ds: Authentication3DS? = null
) {
    data class Authentication3DS(
        val transactionId: String,
        val acsUrl: String,
        val paReq: String
    )

    /**
     * Status strings from the server are matched to backendValue by exact, case-sensitive
     * equality.
     */
    enum class PaymentStatus(val backendValue: String) {
        CREATED("created"),
        WAITING_3DS("waiting3ds"),
        PAID("paid"),
        ABORTED("aborted"),
        REJECTED("rejected"),
        UNKNOWN("")
    }
}
