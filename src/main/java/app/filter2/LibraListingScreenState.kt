/*
 * Holds the listing screen's state and derives its title from either the plain list title or a
 * matching recommendation collection.
 */
package app.filter2

import libra.state.LibraProductsListState
import ru.cynetro.chitaigorod.data.model.LibraProductCollectionsResult

data class LibraListingScreenState(
    val libraProductsListState: LibraProductsListState = LibraProductsListState(),
    val isRecommend: Boolean = false,
    val recommendShelfIdForTitle: Int = 0,
    val listTitle: String = "",
    val recommendProductCollections: LibraProductCollectionsResult? = null,
    val listingType: String = "",
    val listingId: Int? = null
) {

    val displayTitle
        get() = if (isRecommend) {
            // In recommend mode, a shelf id of 0 or no collection with that id gives "". For
            // example, id 5 picks the first collection whose id is 5 and shows its marketTitle.
            recommendShelfIdForTitle.takeIf { it != 0 }?.let {
                recommendProductCollections?.data?.firstOrNull { collection ->
                    collection.id == it
                }?.attributes?.marketTitle
            }.orEmpty()
        } else {
            listTitle
        }

}
