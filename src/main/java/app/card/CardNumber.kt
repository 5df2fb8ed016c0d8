package app.card

/**
 * Card number helpers for the bank lookup.
 */
object CardNumber {
    private const val BIN_LENGTH = 6

    /**
     * The BIN: the first six digits of the number, spaces and other separators skipped. Shorter
     * when fewer digits have been typed; empty for null.
     */
    fun extractBin(cardNumber: String?): String =
        cardNumber.orEmpty().filter { it.isDigit() }.take(BIN_LENGTH)
}
