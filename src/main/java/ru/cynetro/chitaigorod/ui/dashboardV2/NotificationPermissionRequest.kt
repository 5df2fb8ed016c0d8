/*
 * No-argument callback that launches the fragment's permission launcher for the post-notifications
 * permission.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import android.Manifest

internal class NotificationPermissionRequest(private val fragment: DashboardFragmentV2) : () -> Unit {
    override fun invoke() {
        DashboardFragmentV2.getPermissionLauncher(fragment).launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
