/*
 * Renders the push notification switch for an order from the given switch state and sends toggles
 * to the host fragment's view model. Turning the switch on first goes through the activity's
 * notification permission request. Its outcome decides whether the view model is updated,
 * notifications are marked disabled, or the permission launcher runs.
 */
package ru.cynetro.chitaigorod.ui.orderDetail

import android.Manifest
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import push.PushNotificationSection
import ru.cynetro.chitaigorod.ui.main.MainActivity

class NotificationsItem(
    private val state: NotificationsSwitchState,
    private val fragment: OrderDetailFragment
) {

    @Composable
    fun LazyItemScope.Content() {
        PushNotificationSection(
          modifier = Modifier.padding(bottom = 20.dp),
          checked = state.checked,
          enabled = state.enabled,
          onStateChanged = { isChecked ->
              if (isChecked) {
                  (fragment.activity as MainActivity).requestNotificationPermission(
                    onGranted = { fragment.viewModel.updateNotifications(isChecked) },
                    onRationale = { fragment.viewModel.setNotificationsDisabled(isChecked) },
                    onNeedRequest = { fragment.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS) }
                  )
              } else {
                  // Turning notifications off needs no permission, so the view model is updated at
                  // once.
                  fragment.viewModel.updateNotifications(isChecked)
              }
          }
        )
    }
}
