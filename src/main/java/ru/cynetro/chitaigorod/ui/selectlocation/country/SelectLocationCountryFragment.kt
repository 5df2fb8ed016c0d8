/*
 * Shows a Compose list of countries to pick from. It is driven by a view model scoped to the
 * activity rather than this fragment. Loading starts in onCreate, and renderScreen collects the
 * view model's state and switches on its data status between the list, a full-screen loading bar
 * and an error panel. Tapping a country records it in the view model and pops back, so an earlier
 * screen sharing that view model can read the choice. The error panel can retry the same load, or
 * report and leave.
 */
package ru.cynetro.chitaigorod.ui.selectlocation.country

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import app.extensions.hideKeyboard
import app.composeui.placeholder.ErrorContent
import app.ui.common.BaseViewModel.Companion.LoadState as DataStatus
import app.topbar.drawNavTopBar as NavTopBar
import app.typography.defaultTypography
import app.typography.textStyle16Line21SpacingNeg002Weight4
import app.ui.components.BrandBar
import app.ui.location.SelectLocationCountryState
import app.ui.location.SelectLocationCountryViewModel
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import app.state.LoadResult as LoadableResult
import ru.cynetro.chitaigorod.data.model.Country
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorDetail
import ru.cynetro.chitaigorod.data.remote.error.ApiException
import ru.cynetro.chitaigorod.ui.main.MainActivity

class SelectLocationCountryFragment : BaseComposableFragment() {

    // Shared with the activity so the selected country is visible to the calling screen
    private val viewModel: SelectLocationCountryViewModel by createViewModelLazy(
        SelectLocationCountryViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started here rather than during composition, so recompositions never restart the load.
        // It runs again only when a new fragment instance is created.
        viewModel.loadCountries()
    }

    @Composable
    override fun renderScreen() {
        // collectAsState makes the screen recompose each time the view model emits a new state.
        val state by viewModel.getState().collectAsState()

        Scaffold(
            modifier = Modifier
                .statusBarsPadding()
                .navigationBarsPadding(),
            topBar = {
                NavTopBar(
                    title = stringResource(R.string.select_your_country_text),
                    backgroundColor = BaseChGTheme.colorScheme.bgBrandBlue,
                    onBack = { findNavController().navigateUp() },
                    titleColor = BaseChGTheme.colorScheme.base0,
                    elevation = 0.dp
                )
            },
            bottomBar = {},
            backgroundColor = BaseChGTheme.colorScheme.bgFlatBase
        ) { padding ->
            when (state.dataStatus) {
                DataStatus.IsData -> {
                    // The Scaffold padding is applied to the list so rows start below the top bar.
                    LazyColumn(
                        modifier = Modifier
                            .padding(padding)
                    ) {
                        val data = state.countries
                        items(data) { item ->
                            Text(
                                text = item.name.orEmpty(),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // Selecting before navigating up means the choice is
                                        // already in the shared view model when the previous
                                        // screen resumes.
                                        viewModel.selectCountry(item)
                                        findNavController().navigateUp()
                                    }
                                    .padding(horizontal = 20.dp, vertical = 16.dp),
                                color = BaseChGTheme.colorScheme.base1000,
                                style = defaultTypography.textStyle16Line21SpacingNeg002Weight4()
                            )
                        }
                    }
                }
                DataStatus.IsLoading -> {
                    // Unlike the list, the loading bar ignores the Scaffold padding and fills the
                    // whole content area.
                    BrandBar(
                        modifier = Modifier
                            .fillMaxSize()
                    )
                }
                DataStatus.IsError -> {
                    // Passing a reference to loadCountries makes retry rerun the same load that
                    // onCreate started.
                    showLoadError(state, viewModel::loadCountries)
                }
            }
        }
    }

    @Composable
    fun showLoadError(state: SelectLocationCountryState, onRetry: () -> Unit) {
        // The cast runs only after isFailure confirms a failed result. For any other result, an
        // ApiException built here is used instead, so ErrorContent always receives a throwable.
        val throwable = if (state.countriesResult.isFailure()) {
            (state.countriesResult as LoadableResult.Failure<List<Country>>).throwable
        } else {
            ApiException(ApiErrorDetail("", "0", "", ""), emptyList(), "")
        }

        // The report callback casts the activity to MainActivity, so this fragment must be hosted
        // there. It then hides the keyboard, shows a long error snackbar and navigates up.
        ErrorContent(
            context = requireContext(),
            throwable = throwable,
            onRefresh = onRetry,
            onSendReport = { event ->
                (activity as MainActivity).applyTrackingParams(event)
                hideKeyboard()
                val snackbar = Snackbar.make(requireView(), R.string.error_text, Snackbar.LENGTH_LONG).apply {
                    // The background is set before show, so the snackbar appears already styled.
                    view.setBackgroundResource(R.drawable.error_snackbar_background)
                }

                snackbar.show()
                findNavController().navigateUp()
            })
    }
}
