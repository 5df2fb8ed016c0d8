/*
 * Packs a block action and its flag into a no-argument callback that forwards both to the home
 * view model.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

internal class DeferredBlockAction(private val fragment: DashboardFragmentV2, private val enabled: Boolean, private val block: DashboardItem.BlockAction) : () -> Unit {
    override fun invoke() {
        DashboardFragmentV2.getHomeViewModelOf(fragment).onBlockAction(enabled, block)
    }
}
