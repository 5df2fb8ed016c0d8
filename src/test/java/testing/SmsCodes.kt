package testing

import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** The SMS codes the stand-in server "sends" (it logs them), in order, while attached to its log. */
class SmsCodes : Handler() {

    val codes = mutableListOf<String>()

    fun attach() = Logger.getLogger("stub.server").addHandler(this)

    fun detach() = Logger.getLogger("stub.server").removeHandler(this)

    override fun publish(record: LogRecord) {
        Regex("^SMS to .*: code (\\d{5})$").find(record.message)?.let { codes += it.groupValues[1] }
    }

    override fun flush() = Unit
    override fun close() = Unit
}
