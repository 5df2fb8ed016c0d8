/*
 * Carries an optional image link, title, annotation, numeric code and item id for one full-width
 * item.
 */
package app.ui.components

data class FullWidthItemWithImageData(
    val imageUrl: String?,
    val title: String?,
    val annotation: String?,
    val code: Int?,
    val fbItemId: String? = null
)
