/*
 * Navigates to the dashboard item destination, passing the selected integer unchanged as its
 * argument.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

class SelectedTabHandler(
    private val fragment: DashboardFragmentV2,
) : (selected: Int) -> Unit {
    override fun invoke(selected: Int) {
        fragment.navigate(
            DashboardV2Directions.toItem(selected)
        )
    }
}
