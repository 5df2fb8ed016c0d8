/*
 * Feeds a ViewPager2 with one page per FavouritesTab, mapped by ordinal. updateScroll walks the
 * host fragment's child fragments and scrolls each tab page to the top.
 */
package app.favourites

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.cynetro.chitaigorod.ui.favourites.tabs.BookmarksFragment
import ru.cynetro.chitaigorod.ui.favourites.tabs.PreordersFragment

class FavouritesPagerAdapter(private val fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // The positions match enum ordinals, so 0 gives bookmarks and 1 gives preorders. Any
            // other position throws.
            FavouritesTab.BOOKMARKS.ordinal -> BookmarksFragment()
            FavouritesTab.PREORDERS.ordinal -> PreordersFragment()
            else -> throw Exception("You have more tabs than you expected")
        }
    }

    fun updateScroll(isSmoothScroll: Boolean) {
        fragment.childFragmentManager.fragments.forEach { fragment ->
            when (fragment) {
                is BookmarksFragment -> fragment.scrollToTop(isSmoothScroll && FavouritesTab.BOOKMARKS.ordinal == 0)
                is PreordersFragment -> fragment.scrollToTop(isSmoothScroll && FavouritesTab.PREORDERS.ordinal == 0)
            }
        }
    }

    override fun getItemCount(): Int =
        FavouritesTab.values().count()
}
