/*
 * Shows a Compose bottom sheet that offers to open the system app-details settings screen. The
 * theme reads feature flags and preferences from the hosting activity, so the sheet must be shown
 * over MainActivity or the cast throws. Dismissing only closes the sheet. Confirming closes it,
 * runs the caller's onOpenSettings hook, and then launches the settings intent.
 */
package ru.cynetro.chitaigorod.ui.notifications

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.notifications.settings.SettingsDialog
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.ui.main.MainActivity

/**
 * onOpenSettings does nothing by default, and it runs before the settings activity starts.
 */
class NotificationOpenSettingsDialog(
    val onOpenSettings: () -> Unit = {}
) :
    BottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                BaseChGTheme(
                    featureFlagsProvider = (requireActivity() as MainActivity).featureFlagsPublicProvider,
                    preferencesProvider = (requireActivity() as MainActivity).preferencesProvider
                ) {
                    SettingsDialog(
                        onDismissClick = {
                                    dismiss()
                        },
                        onOpenSettingClick = {
                            dismiss()
                            onOpenSettings()
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                // Builds a package: URI so the details screen opens for this fixed
                                // application id.
                                val uri = Uri.fromParts("package", "ru.chitaigorod.mobile", null)
                                data = uri
                                startActivity(this)
                            }
                        }
                    )
                }
            }
        }
    }
}
