/*
 * Runs a four-page onboarding pager with an animated headline above the pages, and a page
 * indicator and a "next" button below them. renderContent creates the pager state and the scaffold
 * and hands that state to OnboardingContent. OnboardingContent picks the headline from
 * buildTextStyles by the current page index and renders the matching page composable. Both the
 * top-bar action and the button on the last page end onboarding through navigateOnFinish, which
 * picks a route by whether notifications are enabled. During composition the fragment records
 * whether the first page is showing, and onBackPressed reads that flag together with its own
 * back-press flag.
 */
package ru.cynetro.chitaigorod.ui.onboarding

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Divider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import buttons.PrimaryButton
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import app.ui.components.PagerIndicator
import app.ui.components.LottieAnimationBox
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import app.typography.AppTypography
import app.typography.body
import app.typography.headline
import app.typography.subtitle
import java.util.Locale
import androidx.fragment.app.viewModels
import app.startflow.StartFlowPresenter

class OnboardingFragment : BaseComposableFragment() {

    /**
     * Lazy, so requireContext is called only on first use, when navigateOnFinish runs; it throws
     * if the fragment is not attached at that moment.
     */
    private val helper by lazy { NotificationManagerCompat.from(requireContext()) }

    /**
     * Set by the first back press on any page and never reset here, so a press on a later page
     * also counts toward leaving from the first page.
     */
    private var backPressedOnce = false

    /**
     * Written by OnboardingContent on each recomposition and read by onBackPressed, so it reflects
     * the page as of the last composition.
     */
    private var atFirstPage = true

    /**
     * Scoped to this fragment through viewModels().
     */
    private val startFlowPresenter: StartFlowPresenter by viewModels()

    /** Onboarding counts as shown once it is on screen, so the next start goes past it. */
    override fun onViewReady() = startFlowPresenter.resetStartFlow()

    @Composable
    override fun renderContent() {
        // The page count of 4 must match the four headlines from buildTextStyles, the four
        // branches in the pager and the indicator's pageCount; otherwise indexing the headlines or
        // drawing the pages goes out of step.
        val pagerState = rememberPagerState(pageCount = { 4 })
        // The top-bar action is a text label that skips the remaining pages by calling
        // navigateOnFinish directly. It is upper-cased with Locale.ROOT, so the result does not
        // change with the device language.
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                TopAppBar(
                    title = {},
                    actions = {
                        Text(
                            text = stringResource(id = R.string.on_board_title).uppercase(Locale.ROOT),
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .clickable { navigateOnFinish() },
                            color = BaseChGTheme.colorScheme.brandBlue500,
                            style = AppTypography.button
                        )
                    },
                    backgroundColor = BaseChGTheme.colorScheme.bgFlatAccent,
                    elevation = 0.dp
                )
            },
            containerColor = BaseChGTheme.colorScheme.bgFlatAccent
        ) { paddingValues ->
            OnboardingContent(
                modifier = Modifier.padding(paddingValues),
                pagerState = pagerState
            )
        }
    }

    @Composable
    private fun AnimatedText(text: AnnotatedString) {
        var oldText by remember {
            mutableStateOf(text)
        }
        SideEffect {
            oldText = text
        }
        AnimatedContent(
            targetState = text,
            transitionSpec = {
                slideInHorizontally { it } togetherWith slideOutHorizontally { -it }
            }
        ) { targetText ->
            Text(text = targetText)
        }
    }

    @Composable
    private fun buildTextStyles(): List<AnnotatedString> {
        val first = buildAnnotatedString {
            withStyle(SpanStyle(color = BaseChGTheme.colorScheme.base1000)) {
                append(stringResource(id = R.string.onboarding_slide_first_start))
            }
            withStyle(SpanStyle(color = BaseChGTheme.colorScheme.brandBlue500)) {
                append(stringResource(id = R.string.onboarding_slide_first_end))
            }
        }
        val second = buildAnnotatedString {
            withStyle(SpanStyle(color = BaseChGTheme.colorScheme.base1000)) {
                append(stringResource(id = R.string.onboarding_slide_second))
            }
        }
        val third = buildAnnotatedString {
            withStyle(SpanStyle(color = BaseChGTheme.colorScheme.base1000)) {
                append(stringResource(id = R.string.onboarding_slide_third))
            }
        }
        val fourth = buildAnnotatedString {
            withStyle(SpanStyle(color = BaseChGTheme.colorScheme.base1000)) {
                append(stringResource(id = R.string.onboarding_slide_fourth))
            }
        }
        return listOf(first, second, third, fourth)
    }

    @Composable
    private fun LogoSection() {
        Column {
            Spacer(modifier = Modifier.height(64.dp))
            Image(
                painter = painterResource(id = R.drawable.img_ck_logo),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.FillHeight
            )
        }
    }

    @Composable
    private fun FirstMapScreen() {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(5.dp)
                    .background(BaseChGTheme.colorScheme.bgFlatBase)
            ) {
                Divider(
                    thickness = 1.dp,
                    color = BaseChGTheme.colorScheme.base200
                )
            }
            Column(modifier = Modifier.fillMaxWidth()) {
                Spacer(modifier = Modifier.height(20.dp))
                val composition by rememberLottieComposition(
                    LottieCompositionSpec.RawRes(R.raw.onboarding_map)
                )
                // Plays the map composition through once with the default settings of
                // animateLottieCompositionAsState; the progress is passed as a lambda, so each new
                // frame is read at draw time.
                val progress by animateLottieCompositionAsState(composition)
                // Keeps the animation's own proportions; 1 while the composition is not loaded
                val width = composition?.bounds?.width()?.toFloat() ?: 1f
                val height = composition?.bounds?.height()?.toFloat() ?: 1f
                Box(modifier = Modifier.fillMaxWidth()) {
                    LottieAnimation(
                        composition = composition,
                        progress = { progress },
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .aspectRatio(width / height),
                        contentScale = ContentScale.FillWidth
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Bottom
                ) {
                    Column(
                        modifier = Modifier.padding(start = 16.dp, bottom = 16.dp)
                    ) {
                        // The counter lives in this page's composition and starts at 1, so it
                        // climbs through 499 increments before reaching 500.
                        var counter by remember { mutableIntStateOf(1) }

                        // Counts the stores up to 500, one step per millisecond
                        LaunchedEffect(Unit) {
                            // Each step suspends for at least one millisecond, so the real speed
                            // depends on the dispatcher and frame timing. The loop stops at 500,
                            // which is exactly the value that switches the label below.
                            while (counter < 500) {
                                counter = counter + 1
                                delay(1)
                            }
                        }
                        // While counting, only the raw number is shown. At 500 it switches to the
                        // formatted stores string, with the number passed as its argument.
                        val counterText = if (counter == 500) {
                            stringResource(
                                id = R.string.onboarding_bottomSheet_stores_text,
                                counter.toString()
                            )
                        } else {
                            counter.toString()
                        }
                        Text(
                            text = counterText,
                            color = BaseChGTheme.colorScheme.base1000,
                            style = AppTypography.headline
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = stringResource(
                                id = R.string.onboarding_bottomSheet_title
                            ),
                            color = BaseChGTheme.colorScheme.base500,
                            style = AppTypography.body
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(id = R.drawable.shutting_mother_pngg),
                        contentDescription = ""
                    )
                }
            }
        }
    }

    @Composable
    private fun SecondSlideSection() {
        Column {
            Spacer(modifier = Modifier.height(64.dp))
            Image(
                painter = painterResource(id = R.drawable.img_onboarding_photo),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.FillHeight
            )
        }
    }

    @Composable
    private fun ThirdSlideSection() {
        Column {
            Spacer(modifier = Modifier.height(64.dp))
            Box(contentAlignment = Alignment.BottomStart) {
                Image(
                    painter = painterResource(id = R.drawable.img_onboarding_motherboard),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    alignment = Alignment.TopCenter,
                    contentScale = ContentScale.FillHeight
                )
                LottieAnimationBox(
                    Modifier.padding(start = 4.dp),
                    R.raw.onboarding_scan,
                    152.dp,
                    200.dp,
                    Int.MAX_VALUE
                )
            }
        }
    }

    @Composable
    private fun OnboardingContent(
        modifier: Modifier,
        pagerState: PagerState
    ) {
        // This scope is tied to this composition, so a page scroll it launched is cancelled if the
        // content leaves composition.
        val coroutine = rememberCoroutineScope()
        // This assignment is a side effect during composition. It keeps the fragment's back
        // handling in sync with the page the user is on.
        atFirstPage = pagerState.currentPage == 0
        Column(
            modifier = modifier
                .fillMaxHeight()
                .background(BaseChGTheme.colorScheme.bgFlatAccent)
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = stringResource(id = R.string.onboarding_header),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = BaseChGTheme.colorScheme.base500,
                style = AppTypography.subtitle
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Indexed by currentPage, so the headline changes when the pager settles on another
            // page, and AnimatedText slides it in.
            AnimatedText(
                text = buildTextStyles()[pagerState.currentPage]
            )
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.Top
            ) { page ->
                when (page) {
                    0 -> FirstMapScreen()
                    1 -> LogoSection()
                    2 -> SecondSlideSection()
                    3 -> ThirdSlideSection()
                }
            }
            // The divider appears only from page 1 on, because page 0 already draws its own
            // divider strip at its bottom edge.
            if (pagerState.currentPage > 0) {
                Divider(
                    thickness = 1.dp,
                    color = BaseChGTheme.colorScheme.base200
                )
            }
            Column(
                modifier = Modifier
                    .background(BaseChGTheme.colorScheme.bgFlatBase)
                    .fillMaxWidth()
                    .padding(top = 27.dp, bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The literal 4 has to stay equal to the pager's page count.
                PagerIndicator(
                    pageCount = 4,
                    pagerState = pagerState
                )
                Spacer(modifier = Modifier.height(20.dp))
                // The same button either advances the pager or finishes onboarding. For example,
                // on page 3 of 4, pageCount - 1 is 3, so it calls navigateOnFinish; on page 1 it
                // animates to page 2.
                PrimaryButton(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onClick = {
                        if (pagerState.currentPage == (pagerState.pageCount - 1)) {
                            navigateOnFinish()
                        } else coroutine.launch {
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        }
                    },
                    contentPadding = PaddingValues(horizontal = 24.dp, vertical = 14.dp),
                    textRes = R.string.onboarding_button_next_text
                )
            }
        }
    }

    /**
     * Hides the bottom bar for this fragment.
     */
    override val isBottomBarVisible: Boolean
        get() = false

    /**
     * Always returns true, so the back press is treated as consumed. The activity finishes only
     * when the first page is showing and an earlier back press has already set the flag. For
     * example, a first press on page 0 only sets the flag, and a second press on page 0 calls
     * finish.
     */
    override fun onBackPressed(): Boolean {
        if (atFirstPage && backPressedOnce)
            activity?.finish()
        backPressedOnce = true
        return true
    }

    /**
     * Both ways out of onboarding end here. If the user has turned notifications off for the app,
     * areNotificationsEnabled returns false and the disabled-notifications route is taken;
     * otherwise the enabled route is taken.
     */
    private fun navigateOnFinish() {
        if (helper.areNotificationsEnabled())
            navigate(OnboardingFragmentDirections.actionNotificationsEnabled())
        else navigate(OnboardingFragmentDirections.actionNotificationsDisabled())
    }

    companion object
}
