package ru.cynetro.chitaigorod.data.remote.error

abstract class ParsedError(
    val code: String,
    private val msg: String,
    val hash: String = ""
) : Throwable(msg) {
    /**
     * Returns msg, so message is never null.
     */
    override val message: String
        get() = msg
}
