/*
 * Passes the block the user selected straight to the home view model's select method and does
 * nothing else.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

class ItemSelectHandler(
    private val fragment: DashboardFragmentV2,
) : (selected: DashboardUiBlock) -> Unit {
    override fun invoke(selected: DashboardUiBlock) {
        DashboardFragmentV2.getHomeViewModelOf(fragment).select(selected)
    }
}
