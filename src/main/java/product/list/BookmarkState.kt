/*
 * Two values for whether a product is in bookmarks or not.
 */
package product.list

enum class BookmarkState { IN_BOOKMARKS, NOT_IN_BOOKMARKS }
