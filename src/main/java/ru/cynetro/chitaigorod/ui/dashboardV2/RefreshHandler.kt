/*
 * Reloads the home view model's data when invoked; unlike RetryLoadHandler, it logs nothing.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

class RefreshHandler(
    private val fragment: DashboardFragmentV2,
) : () -> Unit {
    override fun invoke() {
        DashboardFragmentV2.getHomeViewModelOf(fragment).reload()
    }
}
