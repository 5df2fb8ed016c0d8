/*
 * Shows a scrolling landing screen for a campaign and routes the user onward based on a view
 * model's state and navigation events. renderContent collects the view model's state and hands it
 * to Screen, which picks loading, error or success content and always draws a close button above
 * it. Taps on buttons and the dialog only call view model methods (onContinue, onRetry, onResume).
 * Any resulting move comes back as a navigation event that onViewReady turns into a destination or
 * an error message, so onViewReady must have run for clicks to lead anywhere.
 */
package ru.cynetro.chitaigorod.ui.briroRen.landing

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.deeplink.OpenType
import app.ui.components.ClickableAnnotatedText as LinkText
import briroren.BriroRenLandingState as LandingState
import buttons.PrimaryButton as BaseButton
import components.InfoDialog
import fragment.viewmodels.FragmentActivityFactoryProvider
import fragment.viewmodels.FragmentActivityStoreProvider
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.ui.main.MainNavigator as BottomBar
import ru.cynetro.chitaigorod.ui.main.MainActivity
import theme.AppTheme
import app.typography.AppTypography

class BriroRenLandingFragment : BaseComposableFragment() {

    /**
     * Created lazily on the first read of viewModel, which happens in onViewReady or during
     * composition; the store provider passed here decides which owner keeps the instance.
     */
    private val viewModel: LandingViewModel by createViewModelLazy(
        LandingViewModel::class,
        FragmentActivityStoreProvider(this),
        factoryProducer = FragmentActivityFactoryProvider(this)
    )

    val backEnabled: Boolean = true

    override fun onViewReady() {
        // Each event maps to one action: three destinations from LandingDirections, where the quiz
        // destination carries the event's quiz number, and a fallback that stays on this screen
        // and shows a generic error message; that branch requires the host activity to be
        // MainActivity, since the cast is unchecked.
        observe(viewModel.navigation) {
            when (it) {
                is LandingNavigation.NavOnForms -> navigate(LandingDirections.formsAction())
                is LandingNavigation.NavOnCompleted -> navigate(LandingDirections.thankYouAction())
                is LandingNavigation.NavOnQuiz -> navigate(LandingDirections.quizAction(it.quizNumber))
                is LandingNavigation.NavOnFallback -> {
                    (activity as MainActivity).showMessageById(R.string.error_something_went_wrong)
                }
            }
        }
    }

    override fun isEnabled(): Boolean {
        findNavController().navigateUp()
        return true
    }

    @Composable
    override fun renderScreen() {
        AppTheme { renderContent() }
    }

    @Composable
    override fun renderContent() {
        // The state is collected without an initial value, so it is a StateFlow whose current
        // value is shown on the first frame; each new value recomposes Screen.
        val state by viewModel.state.collectAsState()
        Screen(state, onBack = { findNavController().navigateUp() })
    }

    @Composable
    fun Screen(
        state: LandingState,
        onBack: () -> Unit
    ) {
        // Box stacks its children in declaration order, so the close button declared after the
        // content is drawn on top and stays reachable in loading, error and success states.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .statusBarsPadding()
        ) {
            // isLoading is checked first, so a state with both flags set shows the loader; success
            // content appears only when neither flag is set.
            when {
                state.isLoading -> LoadingContent()
                state.isError -> ErrorContent()
                else -> SuccessContent(state)
            }

            // The close button's 24dp tap area sits 10dp from the start and 20dp from the top;
            // indication null removes the ripple, and remember keeps one interaction source across
            // recompositions.
            Box(
                modifier = Modifier
                    .padding(start = 10.dp, top = 20.dp)
                    .width(24.dp)
                    .height(24.dp)
                    .clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null,
                        onClick = onBack
                    )
            ) {
                // The 12dp wide icon is centred only by its own size inside the 24dp box; a null
                // content description leaves it unlabelled for screen readers.
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.nav_ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .width(12.dp)
                        .fillMaxHeight(),
                    tint = AppTheme.colors.base0,
                )
            }
        }
    }

    @Composable
    fun SuccessContent(
        state: LandingState,
    ) {
        // verticalScroll lets the header, five step images and the action panel grow taller than
        // the screen; rememberScrollState keeps the scroll position across recompositions.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // The header starts 80dp down, below the close button, which spans 20dp to 44dp from
            // the top; each step image below keeps the same 30dp start inset with a 50dp gap.
            Image(
                painter = painterResource(id = R.drawable.img_briroren_landing_header),
                contentDescription = "",
                modifier = Modifier.padding(start = 30.dp, top = 80.dp)
            )
            Image(
                painter = painterResource(id = R.drawable.img_briroren_landing_step1),
                contentDescription = "",
                modifier = Modifier.padding(start = 30.dp, top = 50.dp)
            )
            Image(
                painter = painterResource(id = R.drawable.img_briroren_landing_step2),
                contentDescription = "",
                modifier = Modifier.padding(start = 30.dp, top = 50.dp)
            )
            Image(
                painter = painterResource(id = R.drawable.img_briroren_landing_step3),
                contentDescription = "",
                modifier = Modifier.padding(start = 30.dp, top = 50.dp)
            )
            Image(
                painter = painterResource(id = R.drawable.img_briroren_landing_step4),
                contentDescription = "",
                modifier = Modifier.padding(start = 30.dp, top = 50.dp)
            )
            // The extra 40dp at the bottom separates the last step from the brand-coloured action
            // panel.
            Image(
                painter = painterResource(id = R.drawable.img_briroren_landing_step5),
                contentDescription = "",
                modifier = Modifier.padding(start = 30.dp, top = 50.dp, bottom = 40.dp)
            )

            Surface(
                color = AppTheme.colors.brand500,
            ) {
                Column {
                    // onContinue only notifies the view model; the screen changes when it emits a
                    // navigation event observed in onViewReady.
                    BaseButton(
                        modifier = Modifier.padding(20.dp, 20.dp, 20.dp, 10.dp),
                        onClick = viewModel::onContinue,
                        textRes = R.string.book_watch_participate_action,
                    )

                    // The text is the info string, a space, then the prerequisites string in blue;
                    // only that last range carries the terms annotation whose value is the link
                    // address.
                    val text = buildAnnotatedString {
                        append(stringResource(id = R.string.book_watch_info_important))
                        append(' ')

                        withStyle(style = SpanStyle(color = AppTheme.colors.brandBlue500)) {
                            pushStringAnnotation(tag = "terms", annotation = "https://shop.example/briroren/rules")
                            append(stringResource(id = R.string.book_watch_prerequisites))
                            // pop closes the annotation pushed above, so its range ends with the
                            // prerequisites string and would not spread to anything appended
                            // later.
                            pop()
                        }
                    }

                    // The click lambda receives the annotation value as url; inside MainActivity
                    // it opens in the app's web view through openLink, in any other host through a
                    // system view intent.
                    LinkText(
                        text,
                        Modifier.padding(
                            start = 30.dp,
                            end = 30.dp,
                            bottom = 30.dp
                        ),
                        AppTypography.Regular.copy(
                            color = AppTheme.colors.base0,
                            textAlign = TextAlign.Center
                        )
                    ) { url ->
                        if (activity is MainActivity) {
                            (activity as MainActivity).openLink(url, OpenType.WEB_VIEW)
                        } else {
                            // Android resolves ACTION_VIEW to an app that handles the link, and
                            // startActivity throws ActivityNotFoundException if no app can.
                            requireActivity().startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                                null
                            )
                        }
                    }
                }
            }
        }

        // Declared after the column, so the dialog overlays the content. It stays visible until
        // the view model clears isBadCardStatusDialogShown, for example through onRetry.
        if (state.isBadCardStatusDialogShown) {
            // The arguments are positional and must follow InfoDialog's order: title and colour,
            // body and colour, the profile label with a handler that switches to the profile tab,
            // then the close label, its button colours and onRetry.
            InfoDialog(
                stringResource(id = R.string.briroren_user_found_title),
                AppTheme.colors.base0,
                stringResource(id = R.string.briroren_user_found_text),
                AppTheme.colors.base0,
                R.string.briroren_user_found_to_profile,
                { navToBottomBarTab(BottomBar.BottomBarTab.PROFILE) },
                R.string.briroren_user_found_close,
                ButtonDefaults.buttonColors(
                    backgroundColor = AppTheme.colors.brand500,
                    contentColor = AppTheme.colors.base0
                ),
                viewModel::onRetry,
                AppTheme.colors.background
            )
        }
    }

    @Composable
    fun ErrorContent() {
        // Title, subtitle and retry button are centred both ways on the full screen.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.book_watch_error_title),
                color = AppTheme.colors.base0,
                style = AppTypography.Title1
            )

            Text(
                text = stringResource(id = R.string.book_watch_error_subtitle),
                modifier = Modifier.padding(top = 8.dp),
                color = AppTheme.colors.base0,
                style = AppTypography.Body
            )
            // Retry calls onResume, not onRetry; whether the state goes back to loading depends on
            // what onResume does in the view model.
            BaseButton(
                modifier = Modifier.padding(start = 72.dp, top = 32.dp, end = 72.dp),
                onClick = viewModel::onResume,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 14.dp),
                textRes = R.string.book_watch_retry,
            )
        }
    }

    @Composable
    fun LoadingContent() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Loading shows a static image and a caption with no progress indicator; it stays
            // until the state's isLoading turns false.
            Image(
                painter = painterResource(id = R.drawable.img_briroren_loading),
                contentDescription = ""
            )
            Text(
                text = stringResource(id = R.string.book_watch_loading_title),
                modifier = Modifier.padding(top = 12.dp),
                color = AppTheme.colors.base0,
                style = AppTypography.Body
            )
        }
    }
}
