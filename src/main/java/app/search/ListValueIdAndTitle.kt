/*
 * Search list entry pairing an id and title with its selection state.
 */
package app.search

data class ListValueIdAndTitle
	(val id: Int, val title: String, val isSelected: Boolean)
