/*
 * Shows the notification onboarding screen and turns the user's choice into a saved notification
 * setting before leaving it. Tapping the allow button hands control to the host activity, which
 * answers through one of three callbacks: save the setting at once, mark a pending save that the
 * next onResume performs, or launch the system permission dialog. The view model's settings state
 * is observed once the view is ready. A successful save records an analytics user property and
 * navigates away, and a failure shows a snackbar. The skip link and the permission dialog's result
 * both navigate with the same exit direction without saving anything.
 */
package ru.cynetro.chitaigorod.ui.onboarding.notifications

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.createViewModelLazy
import buttons.PrimaryButton
import app.extensions.toParsedError
import app.extensions.showErrorSnackbar
import app.state.LoadResult
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.ui.main.MainActivity
import app.typography.appTypography
import app.typography.linkText
import app.ui.NotificationSettingsViewModel

class OnboardingNotificationsFragment : BaseComposableFragment() {
    override fun isEnabled(): Boolean = true
    override val isBottomBarVisible: Boolean = false

    /**
     * Scoped to this fragment's own ViewModelStore, so the settings state lives only as long as
     * this screen and is not shared with the activity.
     */
    private val viewModel: NotificationSettingsViewModel by createViewModelLazy(
        NotificationSettingsViewModel::class,
        { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )
    /**
     * Set by the onPreSendNotificationsSettings callback and consumed by the next onResume, so the
     * deferred save runs only once the fragment is back in the foreground.
     */
    private var needsPermissionRefresh: Boolean = false

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches the started state, and registering later throws.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onPermissionResult(permissionGranted = isGranted)
    }

    /**
     * Every LoadResult emitted by the settings state goes to handleSaveResult, which both the
     * immediate save and the deferred onResume save rely on to leave the screen.
     */
    override fun onViewReady() {
        observe(viewModel.getSettingsState()) { result ->
            handleSaveResult(result)
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag can only be true inside this branch, so this saves notifications as enabled,
        // exactly like confirmAllowNotifications.
        if (needsPermissionRefresh) {
            viewModel.updateNotificationSettings(needsPermissionRefresh)
        }
        // Cleared on every resume, so one pending mark triggers at most one save and later resumes
        // do nothing.
        needsPermissionRefresh = false
    }

    @Composable
    override fun renderScreen() {
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            containerColor = BaseChGTheme.colorScheme.bgFlatBase
        ) { paddingValues ->
            Column(
                modifier = Modifier.padding(paddingValues)
            ) {
                Spacer(modifier = Modifier.height(76.dp))
                renderIcon()
                // weight(1f) gives the illustration all vertical space left after the title,
                // button and skip link, which pushes the controls to the bottom.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(start = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.img_onboarding_notifications),
                        contentDescription = "",
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                // Positional arguments in PrimaryButton's order: modifier, click handler, colors
                // (green500 background, base0 content) and inner padding.
                PrimaryButton(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    { startPermissionFlow() },
                    ButtonDefaults.buttonColors(
                        BaseChGTheme.colorScheme.green500,
                        BaseChGTheme.colorScheme.base0
                    ),
                    PaddingValues(horizontal = 24.dp, vertical = 14.dp)
                ) {
                    Text(text = stringResource(R.string.onboarding_notifications_allow))
                }
                Spacer(modifier = Modifier.height(20.dp))
                // Skipping navigates straight out without requesting the permission or saving any
                // setting.
                Text(
                    text = stringResource(R.string.onboarding_notifications_skip),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .clickable { navigate(OnboardingNotificationsActions.create()) },
                    color = BaseChGTheme.colorScheme.brandBlue500,
                    textAlign = TextAlign.Center,
                    style = appTypography.linkText
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }

    /**
     * The cast requires the fragment to be attached to MainActivity and throws if it is hosted
     * elsewhere or detached; the activity decides which of the three callbacks runs.
     */
    private fun startPermissionFlow() {
        (activity as MainActivity).requestNotificationPermission(
            onSendNotificationsSettings = { confirmAllowNotifications() },
            onPreSendNotificationsSettings = { markPendingPermission() },
            onShowSystemDialog = { requestNotificationPermission() }
        )
    }

    /**
     * Starts the save; navigation happens later, when the observed state delivers Success to
     * handleSaveResult.
     */
    private fun confirmAllowNotifications() {
        viewModel.updateNotificationSettings(true)
    }

    private fun markPendingPermission() {
        needsPermissionRefresh = true
    }

    /**
     * The answer to this runtime permission request comes back through the launcher's callback
     * into onPermissionResult.
     */
    private fun requestNotificationPermission() {
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Navigates out with the shared exit direction whether the permission was granted or denied.
     */
    private fun onPermissionResult(permissionGranted: Boolean) {
        navigate(OnboardingNotificationsActions.create())
    }

    @Composable
    private fun renderIcon() {
        val titleWeight = FontWeight.Bold
        // The title is one annotated string: bold 26sp start text, an inline icon slot, then the
        // end text in green500 at the same size and weight.
        val title = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = BaseChGTheme.colorScheme.base1000,
                    fontSize = 26.sp,
                    fontWeight = titleWeight
                )
            ) {
                append(stringResource(R.string.onboarding_notifications_title_start))
            }
            // Placeholder for the inline icon declared below
            appendInlineContent("icon", "iconId")
            withStyle(
                SpanStyle(
                    color = BaseChGTheme.colorScheme.green500,
                    fontSize = 26.sp,
                    fontWeight = titleWeight
                )
            ) {
                append(stringResource(R.string.onboarding_notifications_title_end))
            }
        }
        // The key "icon" must equal the id passed to appendInlineContent for the image to be
        // placed in that slot; the second argument there, "iconId", is the alternate text, not the
        // key.
        val inlineContent = mapOf(
            "icon" to InlineTextContent(
                Placeholder(
                    width = 37.sp,
                    height = 24.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                )
            ) {
                // fillMaxSize stretches the icon to the placeholder's box.
                Image(
                    painter = painterResource(R.drawable.ic_alert_fill),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
            }
        )
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            inlineContent = inlineContent
        )
    }

    private fun handleSaveResult(result: LoadResult<Boolean>) {
        // Initial and Loading do nothing, so the screen stays in place while a save is in
        // progress.
        when (result) {
            is LoadResult.Initial, is LoadResult.Loading -> Unit
            is LoadResult.Success -> {
                // The analytics property is set only after the save succeeds and before leaving
                // the screen.
                appAnalyticsManager.setUserProperty("mobile_push", true)
                navigate(OnboardingNotificationsActions.create())
            }
            is LoadResult.Failure -> showErrorSnackbar(result.throwable.toParsedError())
        }
    }
}
