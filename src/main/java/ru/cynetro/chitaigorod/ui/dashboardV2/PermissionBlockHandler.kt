/*
 * Routes a notification block toggle. Enabling goes through the activity's notification-permission
 * check, which receives callbacks to proceed, retry or request the permission. Disabling goes
 * straight to the view model.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import ru.cynetro.chitaigorod.ui.main.MainActivity

internal class PermissionBlockHandler(private val fragment: DashboardFragmentV2) : (Boolean, DashboardItem.BlockAction) -> Unit {
    override fun invoke(enabled: Boolean, block: DashboardItem.BlockAction) {
        if (enabled) {
            (fragment.activity as MainActivity).checkNotificationPermission(
                DeferredBlockAction(fragment, enabled, block),
                DeferredBlockRetryAction(fragment, enabled, block),
                NotificationPermissionRequest(fragment)
            )
        } else DashboardFragmentV2.getHomeViewModelOf(fragment).onBlockAction(enabled, block)
    }
}
