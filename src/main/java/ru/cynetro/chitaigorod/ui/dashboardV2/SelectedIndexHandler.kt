/*
 * Forwards the selected index to the home view model unchanged.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

internal class SelectedIndexHandler(private val fragment: DashboardFragmentV2) : (Int) -> Unit {
    override fun invoke(index: Int) {
        DashboardFragmentV2.getHomeViewModelOf(fragment).onSelectedIndex(index)
    }
}
