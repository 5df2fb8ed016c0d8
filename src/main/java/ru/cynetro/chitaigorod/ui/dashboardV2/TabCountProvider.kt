package ru.cynetro.chitaigorod.ui.dashboardV2

import tabs.DashboardTab

/**
 * ENG: Provider for tabs count.
 */
internal object TabCountProvider : () -> Int {
    /**
     * Page count equals the number of DashboardTab entries, so pages and tab indices line up.
     */
    override fun invoke(): Int = DashboardTab.values().size
}
