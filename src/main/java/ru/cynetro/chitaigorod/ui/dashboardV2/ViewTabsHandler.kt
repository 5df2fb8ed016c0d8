/*
 * Logs the tabs-viewed analytics event when invoked and does nothing else.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

class ViewTabsHandler(
    private val fragment: DashboardFragmentV2,
) : () -> Unit {
    override fun invoke() {
        fragment.analytics().trackViewTabs()
    }
}
