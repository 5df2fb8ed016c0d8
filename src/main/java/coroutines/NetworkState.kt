/*
 * Load states of a paged list; LOADING and FAILURE add a trailing row.
 */
package coroutines

enum class NetworkState {
    LOADED,
    ZERO_ITEMS_LOADED,
    LOADING,
    FAILURE
}
