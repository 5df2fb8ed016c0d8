/*
 * A seven-page onboarding shown as a Compose screen inside a fragment, where three parallel enums
 * supply the title, description and illustration for each page by page index. renderScreen creates
 * one pager state and passes it to PagerContent, so the top-bar skip action, the page indicator
 * and the bottom button all read and drive the same state. Leaving the onboarding, by skip or by
 * the button on the last page, pops this fragment off the navigation back stack. The three enums
 * must keep matching entry counts and order, since the page count comes from the title enum alone.
 */
package ru.cynetro.chitaigorod.ui.dashboard.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Divider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import button.ChGButton
import app.ui.components.PagerIndicator
import kotlinx.coroutines.launch
import java.util.Locale
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import app.typography.defaultTypography as chgTypography
import app.typography.textStyle15Line20SpacingNeg001Weight4
import app.typography.textStyle16Line21SpacingNeg001Weight4
import app.typography.textStyle28Line34Spacing001Weight3

class DashboardOnboardingFragment : BaseComposableFragment() {

    /**
     * Page titles in display order; the pager's page count is this enum's size, so entry n is
     * shown on page n.
     */
    enum class OnboardingTitleRes(@StringRes val titleRes: Int) {
        SCREEN_1(R.string.dashboard_onboarding_screen_1_title),
        SCREEN_2(R.string.dashboard_onboarding_screen_2_title),
        SCREEN_3(R.string.dashboard_onboarding_screen_3_title),
        SCREEN_4(R.string.dashboard_onboarding_screen_4_title),
        SCREEN_5(R.string.dashboard_onboarding_screen_5_title),
        SCREEN_6(R.string.dashboard_onboarding_screen_6_title),
        SCREEN_7(R.string.dashboard_onboarding_screen_7_title);
    }

    /**
     * Illustrations looked up with the same page index as the titles, so adding a page needs an
     * entry here at the same position or values()[page] throws for that page.
     */
    enum class OnboardingImageRes(@DrawableRes val painterRes: Int) {
        SCREEN_1(R.drawable.ic_onboarding_erotic_party),
        SCREEN_2(R.drawable.ic_onboarding_child_with_books),
        SCREEN_3(R.drawable.ic_onboarding_golden_amusement_park),
        SCREEN_4(R.drawable.ic_onboarding_woman_with_lamp),
        SCREEN_5(R.drawable.ic_onboarding_officer_with_book),
        SCREEN_6(R.drawable.ic_onboarding_cat_with_drink),
        SCREEN_7(R.drawable.ic_onboarding_globe_diamonds);
    }

    /**
     * Descriptions follow the same index rule as titles and images: the enum must have at least as
     * many entries as the title enum, in matching order.
     */
    enum class OnboardingDescriptionRes(@StringRes val descriptionRes: Int) {
        SCREEN_1(R.string.dashboard_onboarding_screen_1_description),
        SCREEN_2(R.string.dashboard_onboarding_screen_2_description),
        SCREEN_3(R.string.dashboard_onboarding_screen_3_description),
        SCREEN_4(R.string.dashboard_onboarding_screen_4_description),
        SCREEN_5(R.string.dashboard_onboarding_screen_5_description),
        SCREEN_6(R.string.dashboard_onboarding_screen_6_description),
        SCREEN_7(R.string.dashboard_onboarding_screen_7_description);
    }

    /**
     * The bottom bar stays visible while the onboarding is shown.
     */
    override val isBottomBarVisible: Boolean = true

    @Composable
    override fun renderScreen() {
        // With seven title entries the pager has pages 0 to 6; the lambda lets the pager read the
        // count lazily, and rememberPagerState keeps the current page across recompositions.
        val pagerState = rememberPagerState(pageCount = { OnboardingTitleRes.values().size })
        // The content lambda receives the scaffold's inner padding, which is applied to
        // PagerContent so the pages start below the top bar.
        Scaffold(
            modifier = Modifier.statusBarsPadding(),
            topBar = {
                TopAppBar(
                    title = {},
                    actions = {
                        // The skip action is hidden on the last page
                        if (pagerState.currentPage != pagerState.pageCount - 1) {
                            // Upper-casing with Locale.ROOT keeps the case mapping the same
                            // whatever the device locale is.
                            Text(
                                text = stringResource(R.string.dashboard_onboarding_skip)
                                    .uppercase(Locale.ROOT),
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .clickable {
                                        // Skipping uses the same exit as the final button: the
                                        // fragment is popped and the previous destination is
                                        // shown.
                                        findNavController().popBackStack()
                                    },
                                color = BaseChGTheme.colorScheme.brandBlue500,
                                style = chgTypography.textStyle16Line21SpacingNeg001Weight4
                            )
                        }
                    },
                    backgroundColor = BaseChGTheme.colorScheme.bgFlatAccent,
                    elevation = 0.dp
                )
            },
            containerColor = BaseChGTheme.colorScheme.bgFlatAccent,
            content = { paddingValues ->
                PagerContent(Modifier.padding(paddingValues), pagerState)
            }
        )
    }

    @Composable
    fun PagerContent(modifier: Modifier, pagerState: PagerState) {
        // The scope is tied to this composition, and it is needed because animateScrollToPage is a
        // suspend function while the button's onClick is not.
        val scope = rememberCoroutineScope()
        Column(
            modifier = modifier.background(BaseChGTheme.colorScheme.bgFlatBase)
        ) {
            // Weight 1f gives the pager all height left after the divider, indicator, button and
            // bottom spacer, which keeps those controls at the bottom of the screen.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .weight(1f)
                    .background(BaseChGTheme.colorScheme.bgFlatAccent),
                verticalAlignment = Alignment.Top
            ) { page ->
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(Modifier.height(16.dp))
                    // The page index selects the enum entry directly; values() builds a fresh
                    // array on each call, so each lookup costs one small array copy.
                    Text(
                        text = stringResource(OnboardingTitleRes.values()[page].titleRes),
                        color = BaseChGTheme.colorScheme.base1000,
                        style = chgTypography.textStyle28Line34Spacing001Weight3()
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = stringResource(OnboardingDescriptionRes.values()[page].descriptionRes),
                        color = BaseChGTheme.colorScheme.base1000,
                        style = chgTypography.textStyle15Line20SpacingNeg001Weight4()
                    )
                    // The weighted spacer takes up the free space between the texts and the image,
                    // and the image is aligned to the bottom center and scaled to fill its height.
                    Spacer(Modifier.weight(1f))
                    Image(
                        painter = painterResource(id = OnboardingImageRes.values()[page].painterRes),
                        contentDescription = "",
                        modifier = Modifier.fillMaxHeight(),
                        alignment = Alignment.BottomCenter,
                        contentScale = ContentScale.FillHeight
                    )
                }
            }
            // A one-dp line separates the pager area from the controls below it.
            Divider(
                modifier = Modifier.height(1.dp),
                color = BaseChGTheme.colorScheme.base200
            )
            Box(
                modifier = Modifier
                    .background(BaseChGTheme.colorScheme.bgFlatBase)
                    .fillMaxWidth()
                    .padding(top = 27.dp, bottom = 20.dp),
                contentAlignment = Alignment.Center
            ) {
                // The indicator shares the pager state, so its active dot follows both swipes and
                // button-driven scrolls.
                PagerIndicator(pageCount = OnboardingTitleRes.values().size, pagerState = pagerState)
            }
            // Because this is read during composition, it updates when the page changes: with
            // seven pages, page 6 shows the start text and pages 0 to 5 show the next text.
            val buttonTextRes =
                if (pagerState.currentPage == pagerState.pageCount - 1) {
                    R.string.dashboard_onboarding_start
                } else {
                    R.string.dashboard_onboarding_next
                }
            ChGButton(
                modifier = Modifier.padding(horizontal = 16.dp),
                onClick = {
                    // The last page closes the onboarding, the others scroll to the next page
                    if (pagerState.currentPage == pagerState.pageCount - 1) {
                        findNavController().popBackStack()
                    } else {
                        // The scroll runs in a coroutine so the click handler returns immediately
                        // while the animation plays.
                        scope.launch {
                            // The target never passes the last index, because the last page takes
                            // the pop branch instead; for example, page 2 animates to page 3.
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        }
                    }
                },
                contentPadding =
                PaddingValues(
                    horizontal = 24.dp,
                    vertical = 14.dp
                ),
                textRes = buttonTextRes
            )
            // This gives a fixed gap below the button at the bottom of the screen.
            Spacer(Modifier.height(16.dp))
        }
    }
}
