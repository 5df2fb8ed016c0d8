/*
 * Holds a web view's URL, an optional load result and an event name.
 */
package app.productdetails

import app.state.LoadResult

data class WebViewState(
    val url: String= "",
    val nativeLoadableResult: LoadResult<*>? = null,
    val eventName: String? = null,
)
