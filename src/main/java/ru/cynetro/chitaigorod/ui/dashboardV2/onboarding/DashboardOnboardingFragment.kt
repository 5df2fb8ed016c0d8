/*
 * Shows a dashboard onboarding carousel as a Compose screen inside a fragment, with the bottom
 * navigation hidden. Screen creates one pager state and passes it to the content. The top bar's
 * skip action, the pager, the indicator and the bottom button all read or drive that same current
 * page. Each page index picks its title, description and image by position from three parallel
 * enums, so those enums must keep the same entries in the same order. The user leaves by
 * navigating up, either through skip or through the button on the last page.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.TopAppBar
import androidx.compose.material3.HorizontalDivider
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
import button.ChgButton
import indicator.PagerIndicator
import kotlinx.coroutines.launch
import ru.chitaigorod.mobile.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import typography.appTypography
import typography.bodyStyle
import typography.labelStyle
import typography.titleStyle

class DashboardOnboardingFragment : BaseComposableFragment() {
    override fun isBottomNavigationVisible(): Boolean = false

    @Composable
    override fun Screen() {
        // The page count comes from OnboardingTitle, so seven entries give pages 0 to 6; the other
        // two enums must have at least that many entries or indexing them throws.
        val pagerState = rememberPagerState(pageCount = { OnboardingTitle.values().size })

        // systemBarsPadding keeps the whole screen clear of the status and navigation bars; the
        // padding the Scaffold passes to content keeps the pager from sitting under the top bar.
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            containerColor = BaseChGTheme.colorScheme.bgFlatAccent,
            topBar = {
                TopAppBar(
                    title = { },
                    actions = {
                        // The skip action is hidden on the last page
                        if (pagerState.currentPage != (pagerState.pageCount - 1)) {
                            // Tapping skip navigates up, closing onboarding from any page except
                            // the last one.
                            Text(
                                text = stringResource(id = R.string.onboarding_skip_button).uppercase(),
                                color = BaseChGTheme.colorScheme.brandBlue500,
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .clickable { findNavController().navigateUp() },
                                style = appTypography.labelStyle
                            )
                        }
                    },
                    backgroundColor = BaseChGTheme.colorScheme.bgFlatAccent,
                    elevation = 0.dp
                )
            },
            content = { topBarPadding ->
                DashboardOnboardingContent(
                    modifier = Modifier.padding(topBarPadding),
                    pagerState = pagerState,
                )
            }
        )
    }

    @Composable
    fun DashboardOnboardingContent(
        modifier: Modifier,
        pagerState: PagerState,
    ) {
        // animateScrollToPage is a suspend function, so the button needs a scope to launch it;
        // this scope is tied to the composition and is cancelled when the content leaves it.
        val coroutineScope = rememberCoroutineScope()
        Column(
            modifier = modifier.background(BaseChGTheme.colorScheme.bgFlatBase)
        ) {
            // weight(1f) gives the pager all vertical space left over after the divider, the
            // indicator box, the button and the bottom spacer.
            HorizontalPager(
                modifier = Modifier
                    .weight(1f)
                    .background(BaseChGTheme.colorScheme.bgFlatAccent),
                state = pagerState,
                verticalAlignment = Alignment.Top,
                pageContent = {
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp)
                    ) {
                        Spacer(modifier = Modifier.height(16.dp))
                        // it is the page index, from 0 to 6; the same index selects the title,
                        // description and image, e.g. page 2 shows SCREEN_3 of each enum.
                        Text(
                            text = stringResource(id = OnboardingTitle.values()[it].title),
                            color = BaseChGTheme.colorScheme.base1000,
                            style = appTypography.titleStyle
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = stringResource(id = OnboardingDescription.values()[it].description),
                            color = BaseChGTheme.colorScheme.base1000,
                            style = appTypography.bodyStyle
                        )
                        // This weighted spacer pushes the image to the bottom of the page column,
                        // below the texts.
                        Spacer(modifier = Modifier.weight(1f))
                        // FillHeight scales the image to the available height, and BottomCenter
                        // keeps it anchored to the bottom edge whatever its width turns out to be.
                        Image(
                            painterResource(id = OnboardingImage.values()[it].painterId),
                            contentScale = ContentScale.FillHeight,
                            contentDescription = "",
                            modifier = Modifier.fillMaxSize(),
                            alignment = Alignment.BottomCenter,
                        )
                    }

                }
            )
            HorizontalDivider(
                modifier = Modifier
                    .height(1.dp), color = BaseChGTheme.colorScheme.base200
            )
            Box(
                modifier = Modifier
                    .background(BaseChGTheme.colorScheme.bgFlatBase)
                    .fillMaxWidth()
                    .padding(
                        top = 27.dp,
                        bottom = 20.dp
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The indicator takes its count from OnboardingTitle, the same source as the pager
                // state, so both always agree on the number of pages.
                PagerIndicator(
                    pageCount = OnboardingTitle.values().size,
                    pagerState = pagerState
                )
            }
            // The click reads currentPage at the moment of the tap: on page 6 of 0 to 6 it
            // navigates up, otherwise it animates one page forward, e.g. from 2 to 3.
            ChgButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                onClick = {
                    if (pagerState.currentPage == pagerState.pageCount - 1) {
                        findNavController().navigateUp()
                    } else {
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        }
                    }
                },
                padding = PaddingValues(horizontal = 24.dp, vertical = 14.dp),
                text = if (pagerState.currentPage == pagerState.pageCount - 1) {
                    R.string.dashboard_onboarding_last_page_button
                } else {
                    R.string.onboarding_next_button
                }
            )
            // Bottom margin below the button, counted in the space the pager's weight leaves free.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    /**
     * Description string resources in page order; the position of an entry, not its name, decides
     * which page shows it.
     */
    enum class OnboardingDescription(val description: Int) {
        SCREEN_1(R.string.dashboard_onboarding_description_1),
        SCREEN_2(R.string.dashboard_onboarding_description_2),
        SCREEN_3(R.string.dashboard_onboarding_description_3),
        SCREEN_4(R.string.dashboard_onboarding_description_4),
        SCREEN_5(R.string.dashboard_onboarding_description_5),
        SCREEN_6(R.string.dashboard_onboarding_description_6),
        SCREEN_7(R.string.dashboard_onboarding_description_7)
    }

    /**
     * Drawable resources in page order, indexed by page the same way as the titles and
     * descriptions.
     */
    enum class OnboardingImage(val painterId: Int) {
        SCREEN_1(R.drawable.ic_dashboard_onboarding_1),
        SCREEN_2(R.drawable.ic_dashboard_onboarding_2),
        SCREEN_3(R.drawable.ic_dashboard_onboarding_3),
        SCREEN_4(R.drawable.ic_dashboard_onboarding_4),
        SCREEN_5(R.drawable.ic_dashboard_onboarding_5),
        SCREEN_6(R.drawable.ic_dashboard_onboarding_6),
        SCREEN_7(R.drawable.ic_dashboard_onboarding_7)
    }

    /**
     * Title string resources in page order; the number of entries here also sets the pager's and
     * the indicator's page count.
     */
    enum class OnboardingTitle(val title: Int) {
        SCREEN_1(R.string.dashboard_onboarding_title_1),
        SCREEN_2(R.string.dashboard_onboarding_title_2),
        SCREEN_3(R.string.dashboard_onboarding_title_3),
        SCREEN_4(R.string.dashboard_onboarding_title_4),
        SCREEN_5(R.string.dashboard_onboarding_title_5),
        SCREEN_6(R.string.dashboard_onboarding_title_6),
        SCREEN_7(R.string.dashboard_onboarding_title_7)
    }
}
