/*
 * Pairs an integer id with a display title.
 */
package app.filter

data class SuggestionItemIdAndTitle(
    val id: Int,
    val title: String
)
