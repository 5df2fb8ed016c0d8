/*
 * Forwards the map of string pairs, unchanged, to the fragment's showErrorReport.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

class MapChangeHandler(
    private val fragment: DashboardFragmentV2,
) : (Map<String, String>) -> Unit {
    override fun invoke(map: Map<String, String>) {
        fragment.showErrorReport(map)
    }
}
