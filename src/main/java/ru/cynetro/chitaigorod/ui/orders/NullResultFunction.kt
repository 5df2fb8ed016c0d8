package ru.cynetro.chitaigorod.ui.orders

// Default content type for lazy list items: every item gets null.
object NullResultFunction : Function1<Any?, Nothing?> {
    /**
     * Stateless singleton, so one shared instance can serve every list.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
