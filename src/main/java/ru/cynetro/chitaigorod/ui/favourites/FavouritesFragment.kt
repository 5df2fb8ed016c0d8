package ru.cynetro.chitaigorod.ui.favourites

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.favourites.FavouritesFragmentArgs
import app.favourites.FavouritesPagerAdapter
import app.favourites.FavouritesTab
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ru.cynetro.chitaigorod.ui.main.MainViewModel

/**
 * Root of the favourites tab: the bookmarks and preorders tabs over a pager. The tab index in the
 * arguments (deep links profile/bookmarks and personal/basket/expected) picks the first tab shown.
 */
class FavouritesFragment : BaseFragment(R.layout.fragment_favourites) {

    private val args by navArgs<FavouritesFragmentArgs>()

    private var pagerAdapter: FavouritesPagerAdapter? = null

    /** The arguments choose the tab only once; afterwards the pager keeps the user's choice. */
    private var isArgsTabShown = false

    override fun initViews() {
        val pager = requireView().findViewById<ViewPager2>(R.id.favouritesPager)
        val adapter = FavouritesPagerAdapter(this)
        pagerAdapter = adapter
        pager.adapter = adapter
        TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.favouritesTabs), pager) { tab, position ->
            tab.setText(
                when (FavouritesTab.values()[position]) {
                    FavouritesTab.BOOKMARKS -> R.string.tab_bookmarks
                    FavouritesTab.PREORDERS -> R.string.tab_preorders
                }
            )
        }.attach()
        if (!isArgsTabShown) {
            isArgsTabShown = true
            pager.setCurrentItem(args.favouriteTabIndex.coerceIn(0, adapter.itemCount - 1), false)
        }
    }

    override fun onViewCreatedExtra() {
        // Reselecting the favourites tab at its root scrolls the lists back to the top.
        observeLiveData(ViewModelProvider(requireActivity(), viewModelFactory)[MainViewModel::class.java].favouritesEventBus) {
            pagerAdapter?.updateScroll(true)
        }
    }

    override fun onDestroyView() {
        pagerAdapter = null
        super.onDestroyView()
    }
}
