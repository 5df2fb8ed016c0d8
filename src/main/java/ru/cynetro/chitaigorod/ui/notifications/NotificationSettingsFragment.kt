/*
 * Renders the notification settings screen, which has a single push toggle, and passes toggle
 * changes to NotificationSettingsViewModel. Turning the toggle on goes through MainActivity's
 * permission request, which may save the setting directly, set a pre-checked flag, or launch the
 * system POST_NOTIFICATIONS prompt. Turning it off saves at once. The pre-checked flag is used up
 * in onResume once push is reported enabled. The screen content follows the view model's loadable
 * result, and messages from the state appear as colored snackbars.
 */
package ru.cynetro.chitaigorod.ui.notifications

import android.Manifest
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.ui.components.BrandColor
import app.ui.components.SnackbarHost
import app.extensions.hideKeyboard
import app.dialogs.showLoadable
import androidx.navigation.fragment.findNavController
import app.notifications.settings.NotificationSettingsState
import app.notifications.settings.NotificationSettingsViewModel
import ui.push.PushToggle
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import app.state.LoadResult as LoadableResult
import ru.cynetro.chitaigorod.ui.main.MainActivity
import app.topbar.drawNavTopBar

class NotificationSettingsFragment : BaseComposableFragment() {

    /**
     * The view model is scoped to this fragment and built with viewModelFactory.
     */
    private val viewModel: NotificationSettingsViewModel by viewModels { viewModelFactory }

    override val isBottomBarVisible: Boolean = true

    /**
     * The launcher is registered in a property initializer, so it exists before the fragment
     * starts, as the Activity Result API requires. A denied request changes nothing.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                viewModel.setPushEnabled(isGranted)
            }
        }

    @Composable
    override fun renderScreen() {
        appAnalyticsManager.trackScreenView()
        val vmState = viewModel.state.observeAsState()
        // Only enabling goes through MainActivity, and MainActivity decides which of the three
        // callbacks runs.
        renderNotificationSettings(vmState) { isEnabled ->
            if (isEnabled) {
                (activity as MainActivity).requestNotificationPermission(
                    onSendNotificationsSettings = {
                        viewModel.setPushEnabled(isEnabled)
                    },
                    onPreSendNotificationsSettings = {
                        viewModel.setPreCheckedNotification(isEnabled)
                    },
                    onShowSystemDialog = {
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                )
            } else {
                // Disabling skips the permission flow and saves false straight away.
                viewModel.setPushEnabled(isEnabled)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading here rather than in renderScreen keeps recomposition from reloading, so it runs
        // once per fragment instance.
        viewModel.loadSettings()
    }

    override fun onResume() {
        super.onResume()
        // Finishes a pending enable when the user comes back. For example, if the flag is true and
        // isPushEnabled() is true, the flag is cleared first and then the setting is saved as
        // true. If either condition is false, nothing happens.
        if (viewModel.state.value?.isPreCheckedNotificationBeforeSettings == true && viewModel.isPushEnabled()) {
            viewModel.setPreCheckedNotification(false)
            viewModel.setPushEnabled(true)
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun renderNotificationSettings(
        state: State<NotificationSettingsState?>,
        onPushCheckedChange: (Boolean) -> Unit
    ) {
        val backgroundColor = BaseChGTheme.colorScheme.bgFlatBase
        Scaffold(
            modifier = Modifier.statusBarsPadding(),
            containerColor = backgroundColor,
            topBar = {
                drawNavTopBar(
                    stringResource(R.string.notifications_settings),
                    onBack = {
                        findNavController().navigateUp()
                    }
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) }
        ) { padding ->
            showLoadable(
                context = requireContext(),
                loadableResult = state.value?.loadableResult ?: LoadableResult.Initial(),
                onRefresh = {
                    viewModel.loadSettings()
                },
                onSendReport = { tp ->
                    (getActivity() as MainActivity).applyTrackingParams(tp)
                    hideKeyboard()
                    val message = getString(R.string.notifications_web_success)
                    showSnackbar(BrandColor.BRAND_BLUE, message, SnackbarDuration.Long)
                    (activity as MainActivity).navigateToMain()
                },
                modifier = padding.let { Modifier.padding(it) },
                onSuccess = { successModifier ->
                    Column(
                        successModifier
                            .padding(top = 12.dp, start = 16.dp, end = 16.dp)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        PushToggle(
                            checked = state.value?.isPushNotificationsEnabled ?: false,
                            onPushChecked = onPushCheckedChange
                        )
                        // These three checks run on every composition of the success content. So
                        // showSnackbar is called again on each recomposition while a message stays
                        // non-empty, and more than one may show if several are set.
                        if (state.value?.successSend?.isNotEmpty() == true) showSnackbar(
                            BrandColor.GREEN,
                            state.value?.successSend ?: ""
                        )
                        if (state.value?.blueSend?.isNotEmpty() == true) showSnackbar(
                            BrandColor.ULTRAMARINE,
                            state.value?.blueSend ?: ""
                        )
                        if (state.value?.errorSend?.isNotEmpty() == true) showSnackbar(
                            BrandColor.RED,
                            state.value?.errorSend ?: ""
                        )
                    }
                }
            )
        }
    }
}
