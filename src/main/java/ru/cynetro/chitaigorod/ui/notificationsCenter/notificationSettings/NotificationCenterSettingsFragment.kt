/*
 * Shows the push-notification settings screen in Compose, driven by the view model's state flow: a
 * loader, an error view with retry, or a switch bound to isPushNotificationsEnabled. Settings are
 * fetched in onCreate, and one-off effects from the view model are shown as snackbars. Turning the
 * switch on goes through MainActivity's permission request with three callbacks, while turning it
 * off writes straight to the view model. A pre-check flag that can be set along that path is read
 * in onResume, where it turns push on once the view model reports push enabled.
 */
package ru.cynetro.chitaigorod.ui.notificationsCenter.notificationSettings

import android.Manifest
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import app.ui.components.FullScreenLoader
import app.ui.components.SnackbarHost
import androidx.compose.material3.Switch
import androidx.compose.foundation.layout.systemBarsPadding
import app.extensions.hideKeyboard
import app.composeui.placeholder.ErrorContent
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import app.state.LoadResult as LoadableResult
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorDetail
import ru.cynetro.chitaigorod.data.remote.error.ApiException
import ru.cynetro.chitaigorod.data.remote.response.NotificationSettingsData
import ru.cynetro.chitaigorod.ui.main.MainActivity
import app.notifications.settings2.NotificationCenterSettingsState
import app.topbar.NavTopBar
import app.typography.appTypography
import app.typography.body
import app.typography.headline
import app.ui.common.BaseViewModel.Companion.LoadState

class NotificationCenterSettingsFragment : BaseComposableFragment() {
    private val viewModel: NotificationSettingsViewModel by viewModels()
    /**
     * Registered as a field initializer so the launcher exists before the fragment is started,
     * which registerForActivityResult requires; its result goes to onPermissionRequestResult.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ::onPermissionRequestResult,
        )

    @Composable
    override fun renderScreen() {
        val state by viewModel.state.collectAsState()
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                NavTopBar(
                    title = stringResource(R.string.notification_settings_title),
                    onBackClick = { findNavController().navigateUp() },
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            containerColor = BaseChGTheme.colorScheme.bgFlatBase,
        ) { paddingValues ->
            Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
                // The when covers each LoadState branch, and collecting the state above makes
                // every state change recompose the matching content.
                when (state.screenState) {
                    LoadState.IsLoading ->
                        FullScreenLoader(Modifier.fillMaxSize())

                    LoadState.IsError ->
                        showErrorState(
                            state = state,
                            onRetry = { viewModel.fetchSettings() },
                        )

                    LoadState.IsData ->
                        renderSettings(state)
                }
            }
        }
    }

    override val isBottomBarVisible: Boolean = true

    override fun onViewReady() {
        observe(viewModel.events, ::handleEffect)
    }

    /**
     * Fetching here rather than in onViewReady loads settings once per fragment instance, not on
     * every view re-creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.fetchSettings()
    }

    override fun onResume() {
        super.onResume()
        // Both conditions must hold: with the flag true and push enabled, the flag is cleared
        // first and push is then set to true, so the next resume does nothing; if either is false,
        // nothing changes.
        val shouldUpdateNotification = viewModel.state.value.isPreCheckedNotificationBeforeSettings && viewModel.isPushEnabled()
        if (shouldUpdateNotification) {
            viewModel.setPreChecked(!shouldUpdateNotification)
            viewModel.updatePushEnabled(shouldUpdateNotification)
        }
    }

    @Composable
    fun showErrorState(
        state: NotificationCenterSettingsState,
        onRetry: () -> Unit,
    ) {
        // A failed result supplies its own throwable. Any other result gets a new ApiException
        // built from fixed values, so ErrorContent always receives a throwable.
        val error =
            if (state.loadableResult.isFailure()) {
                (state.loadableResult as LoadableResult.Failure<NotificationSettingsData>).throwable
            } else {
                ApiException(
                    ApiErrorDetail("", "0", "", ""),
                    emptyList(),
                    "",
                )
            }
        // The last callback receives a map from ErrorContent and leads to showSavedSnackbar, which
        // also leaves this screen.
        ErrorContent(
            requireContext(),
            error,
            onRetry,
            { showSavedSnackbar(it) },
        )
    }

    @Composable
    fun renderSettings(state: NotificationCenterSettingsState) {
        Column(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
            Text(
                text = stringResource(R.string.notification_settings_subtitle),
                color = BaseChGTheme.colorScheme.base500,
                style = appTypography.headline,
            )
            Spacer(Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.notification_settings_push),
                    modifier = Modifier.weight(1f).padding(end = 4.dp),
                    color = BaseChGTheme.colorScheme.base1000,
                    style = appTypography.body,
                )
                // The switch shows only state.isPushNotificationsEnabled; a toggle does not flip
                // it locally and takes effect only once the view model updates that state.
                Switch(checked = state.isPushNotificationsEnabled, onCheckedChange = { isChecked ->
                    handlePermissionResult(isChecked)
                })
            }
        }
    }

    private fun handlePermissionResult(granted: Boolean) {
        // Only enabling asks MainActivity about permission. The three callbacks update push, set
        // the pre-check flag or launch the system request, and MainActivity decides which of them
        // runs. Disabling needs no permission, so false is written directly.
        if (granted) {
            (activity as MainActivity).requestNotificationPermission(
                { updateNotificationsEnabled(granted) },
                { updatePushEnabled(granted) },
                { requestNotificationPermission() },
            )
        } else {
            viewModel.updatePushEnabled(granted)
        }
    }

    private fun updateNotificationsEnabled(granted: Boolean) {
        viewModel.updatePushEnabled(granted)
    }

    /**
     * Despite its name, this only sets the pre-check flag that onResume later reads.
     */
    private fun updatePushEnabled(granted: Boolean) {
        viewModel.setPreChecked(granted)
    }

    private fun requestNotificationPermission() {
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * A denial is ignored, so the switch keeps whatever state the view model already holds.
     */
    private fun onPermissionRequestResult(granted: Boolean) {
        if (granted) {
            viewModel.updatePushEnabled(true)
        }
    }

    /**
     * Written as an expression, this when must be exhaustive, so adding a subclass to
     * NotificationSettingsEffect will not compile until it gets a branch here.
     */
    private fun handleEffect(effect: NotificationSettingsEffect) =
        when (effect) {
            is NotificationSettingsEffect.InformationSnackbar ->
                showSnackbar(effect.color, effect.message)
        }

    private fun showSavedSnackbar(urls: Map<String, String>) {
        (activity as MainActivity).applyTrackingParams(urls)
        hideKeyboard()
        // The snackbar is built from the fragment's view before popBackStack leaves this screen.
        Snackbar
            .make(
                requireView(),
                R.string.personal_data_request_success_message,
                Snackbar.LENGTH_LONG,
            ).run {
                view.setBackgroundResource(R.drawable.success_snackbar)
                show()
            }
        findNavController().popBackStack()
    }
}
