/*
 * Declares how the app switches bottom-bar tabs, which tabs exist, and the optional parameters a
 * tab switch can carry.
 */
package ru.cynetro.chitaigorod.ui.main

interface MainNavigator {
    fun navToBottomBarTab(
        bottomBarTab: BottomBarTab,
        clearCurrentStack: Boolean,
        params: TabParams? = null,
    )

    /**
     * menuIndex gives each tab's position, from 0 to 4.
     */
    enum class BottomBarTab(val menuIndex: Int) {

        DASHBOARD(0),
        CATALOG(1),
        CART(2),
        FAVOURITES(3),
        PROFILE(4);
    }

    sealed class TabParams {
        data class DashboardTabParams(
            var selectedTabIndex: Int,
        ) : TabParams()
    }
}
