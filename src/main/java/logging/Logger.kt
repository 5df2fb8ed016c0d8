package logging

import timber.log.Timber

/** The app's log: each message goes to Timber, under the given tag if there is one. */
object Logger {

    fun log(message: String) {
        Timber.i(message)
    }

    fun log(throwable: Throwable) {
        Timber.e(throwable)
    }

    fun d(message: String) {
        Timber.d(message)
    }

    fun tag(tag: String): Tagged = Tagged(tag)

    fun withTag(tag: String): Tagged = Tagged(tag)

    class Tagged(private val tag: String) {

        fun log(message: String?) {
            Timber.tag(tag).i(message)
        }

        fun e(throwable: Throwable) {
            Timber.tag(tag).e(throwable)
        }
    }
}
