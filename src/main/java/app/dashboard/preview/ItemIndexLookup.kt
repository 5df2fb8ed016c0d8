package app.dashboard.preview

import app.repository.DashboardRepository.NavigationButtonDomain

/**
 * An index outside the list throws before null is returned. Every valid index yields null.
 */
class ItemIndexLookup(
    private val list: List<NavigationButtonDomain>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // The item is read for the index check only; the content type is always null
        list[index]
        return null
    }
}
