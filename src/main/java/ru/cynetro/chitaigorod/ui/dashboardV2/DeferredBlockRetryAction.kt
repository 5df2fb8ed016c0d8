/*
 * Packs a block action into a no-argument callback that asks the home view model to retry it with
 * the stored flag.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

internal class DeferredBlockRetryAction(private val fragment: DashboardFragmentV2, private val enabled: Boolean, private val block: DashboardItem.BlockAction) : () -> Unit {
    override fun invoke() {
        DashboardFragmentV2.getHomeViewModelOf(fragment).retryBlockAction(enabled, block)
    }
}
