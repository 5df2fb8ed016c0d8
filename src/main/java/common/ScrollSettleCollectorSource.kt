package common

/**
 * What the product gallery runs each time its pager settles on a page.
 */
fun interface ScrollSettleCollectorSource {
    suspend fun settle()
}
