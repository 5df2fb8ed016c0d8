/*
 * Lists the favourites tabs, and their ordinals serve as pager positions.
 */
package app.favourites

enum class FavouritesTab {
    BOOKMARKS,
    PREORDERS
}
