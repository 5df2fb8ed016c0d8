/*
 * Opens the incoming string as a link through MainActivity; the cast throws under any other host
 * activity.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import ru.cynetro.chitaigorod.ui.main.MainActivity

class MainActivityMessageHandler(
    private val fragment: DashboardFragmentV2,
) : (message: String) -> Unit {
    override fun invoke(message: String) {
        (fragment.requireActivity() as MainActivity).openLink(message)
    }
}
