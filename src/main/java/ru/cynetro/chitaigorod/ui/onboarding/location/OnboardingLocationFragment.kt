/*
 * Shows the onboarding location step: a logo, a caption, a tappable line naming the current
 * country and city, and a next button. The view model's state flow drives the text and which
 * action the button takes, and onStart asks it to load the location each time the fragment starts.
 * Tapping the location line opens the select-location screen with the onboarding flag set. The
 * next button either moves on at once or asks the view model to save; the result observer then
 * navigates once the save is no longer Loading.
 */
package ru.cynetro.chitaigorod.ui.onboarding.location

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.state.LoadResult
import ru.cynetro.chitaigorod.data.remote.response.Empty
import app.typography.getDefaultTypography
import app.typography.textStyle13Line18SpacingNeg008Weight3
import app.typography.textStyle26Line30Spacing001Weight3
import buttons.PrimaryButton
import onboarding.OnboardingLocationViewModel
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

class OnboardingLocationFragment : BaseComposableFragment() {
    /**
     * Scoped to this fragment through viewModels(), so it outlives recompositions and
     * configuration changes of this fragment.
     */
    private val viewModel: OnboardingLocationViewModel by viewModels()

    @Composable
    override fun renderScreen() {
        // Recomposes the screen whenever the view model emits a new state, so the country, city
        // and button choice follow the latest value.
        val state by viewModel.state.collectAsState()

        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            containerColor = BaseChGTheme.colorScheme.bgFlatBase,
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues),
            ) {
                // weight(1f) makes this column take all the height the button does not use,
                // keeping the button at the bottom and the content centered above it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        modifier = Modifier
                            .fillMaxWidth(),
                        painter = painterResource(id = R.drawable.ic_logo_in_about_app),
                        contentDescription = "",
                        contentScale = ContentScale.FillHeight,
                    )

                    Spacer(
                        modifier = Modifier
                            .height(80.dp)
                    )

                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        text = stringResource(id = R.string.onboarding_location_caption),
                        color = BaseChGTheme.colorScheme.base1000,
                        style = getDefaultTypography().textStyle26Line30Spacing001Weight3(),
                    )

                    Spacer(
                        modifier = Modifier
                            .height(56.dp)
                    )

                    // The whole row is the click target. It passes isFromOnboarding = true and
                    // leaves every other argument at its default.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .clickable { navigateSafely(OnboardingLocationDirections.toSelectLocationWith(isFromOnboarding = true)) },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Missing country or city names become empty strings, so the format
                        // arguments are never null; with both missing only the resource's own text
                        // remains.
                        Text(
                            modifier = Modifier.weight(1f),
                            text = stringResource(
                                id = R.string.onboarding_location_selected_location_caption,
                                state.country.name.orEmpty(),
                                state.city.name.orEmpty(),
                            ),
                            color = BaseChGTheme.colorScheme.brandBlue500,
                            style = getDefaultTypography().textStyle13Line18SpacingNeg008Weight3(),
                        )

                        Icon(
                            modifier = Modifier,
                            painter = painterResource(id = R.drawable.ic_chevron_right_blue),
                            contentDescription = "",
                            tint = BaseChGTheme.colorScheme.brandBlue500,
                        )
                    }
                }

                // When isLocationSet is true the step is left at once. When it is false, nothing
                // navigates here: saveLocation runs and the observer in onViewReady handles the
                // move.
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    onClick = {
                        when (state.isLocationSet) {
                            true -> {
                                navigateSafely(OnboardingLocationDirections.toSelectLocation())
                            }
                            false -> viewModel.saveLocation()
                        }
                    },
                    textRes = R.string.onboarding_location_button_next,
                    contentPadding = PaddingValues(horizontal = 24.dp, vertical = 14.dp),
                )
            }
        }
    }

    /**
     * Any result other than Loading leads to the next step, so Initial, Success and Failure all
     * end in the same navigation.
     */
    override fun onViewReady() {
        observe(viewModel.result) { result ->
            when (result) {
                is LoadResult.Loading -> Unit
                else -> {
                    if (result is LoadResult.Failure) {
                        LoadResult.failure<Empty>(result.throwable)
                    } else if (result is LoadResult.Success) {
                        LoadResult.success(result.data)
                    }
                    // Onboarding continues whether saving succeeded or failed
                    navigateSafely(
                        OnboardingLocationDirections.toSelectLocation()
                    )
                }
            }
        }
    }

    /**
     * Reloads the location on every start, so the location line shows whatever the view model
     * loads at that point.
     */
    override fun onStart() {
        viewModel.loadLocation()
        super.onStart()
    }

    /**
     * Both bars stay hidden for this step; the Scaffold applies its own system bar padding
     * instead.
     */
    override val isToolbarShown: Boolean
        get() = false

    override val isBottomBarVisible: Boolean
        get() = false
}
