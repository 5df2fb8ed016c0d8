/*
 * Shows a searchable list of cities and moves the user on once a city is picked. The search view
 * model is scoped to the location navigation graph and owns the screen state that renderScreen
 * collects, switching between a loader, an error view and the list. The activity-scoped country
 * view model delivers a country chosen on another screen. onCreate stores the preselected country
 * and starts a search. A city tap either hands the city back through the previous entry's saved
 * state or asks the view model to apply it, and that result then decides whether to pop back,
 * return to personal data or load countries, whose result picks onboarding, the previous screen or
 * the dashboard tab.
 */
package ru.cynetro.chitaigorod.ui.selectlocation

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import app.ui.components.AppSnackbarHost
import app.ui.components.LottieAnimationBox
import app.ui.components.FullScreenLoader
import app.ui.location.SelectLocationCountryViewModel as CountryViewModel
import app.composeui.placeholder.ErrorContent
import app.extensions.createProgressDialog
import app.extensions.hideKeyboard
import app.extensions.showErrorSnackbar
import app.extensions.showSnackbar
import app.extensions.toParsedError
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import app.state.LoadResult as LoadableResult
import ru.cynetro.chitaigorod.data.model.Country
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorDetail
import ru.cynetro.chitaigorod.data.remote.error.ApiException
import ru.cynetro.chitaigorod.data.remote.response.CitiesData
import app.ui.location.VersionInfoComposables
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.main.MainNavigator
import ru.cynetro.chitaigorod.ui.selectlocation.SelectLocationState.Companion.LoadState
import app.repository.StartScreen
import app.compose.focus.searchTextField as SearchField
import app.selectlocation.SelectLocationFragmentArgs
import app.selectlocation.SearchViewModel as SelectLocationViewModel
import app.topbar.drawNavTopBar as NavTopBar
import app.typography.appTypography
import app.typography.textStyle16Line21SpacingNeg001Weight4
import app.typography.textStyleLink

class SelectLocationFragment : BaseComposableFragment() {
  /**
   * Scoped to the back stack entry of the navigation_location graph, so every destination in that
   * graph shares one instance and its state lasts while the graph stays on the back stack.
   */
  private val locationViewModel: SelectLocationViewModel by viewModels({ findNavController().getViewModelStoreOwner(R.id.navigation_location) }) { viewModelFactory }
  /**
   * Activity-scoped, so a country picked on the country screen reaches this fragment through
   * getSelectedCountryEvent.
   */
  private val countryViewModel: CountryViewModel by activityViewModels { viewModelFactory }

  private val args: SelectLocationFragmentArgs by navArgs()

  /**
   * Built lazily on first use, which is the first handleLoadState call, and then reused for every
   * later city-change state.
   */
  private val resultHandler by lazy { createProgressDialog() }

  @Composable
  override fun renderScreen() {
    // Every change to the view model's state recomposes the whole screen, including the top bar's
    // search field and the content branch.
    val state by locationViewModel.getState().collectAsState()

    Scaffold(
      containerColor = BaseChGTheme.colorScheme.bgFlatBase,
      modifier = Modifier
        .systemBarsPadding()
        .background(BaseChGTheme.colorScheme.bgFlatBase)
        .imePadding(),
      topBar = {
        Column {
          NavTopBar(
            stringResource(R.string.select_location_title),
            backgroundColor = BaseChGTheme.colorScheme.bgBrandBlue,
            titleColor = BaseChGTheme.colorScheme.base0,
            iconColor = BaseChGTheme.colorScheme.base0,
            showBackIcon = args.isFromProduct,
            elevation = 0.dp,
            onBack = { findNavController().popBackStack() },
          )
          // The same value gives the start, end and bottom insets around the search field inside
          // the blue header.
          val padding = 16
          Row(
            modifier = Modifier
              .background(BaseChGTheme.colorScheme.bgBrandBlue)
              .padding(start = padding.dp, end = padding.dp, bottom = padding.dp)
          ) {
            // Each edit goes straight to locationViewModel.search, and the view model decides what
            // to load. The clear action searches with an empty TextFieldValue, and the keyboard
            // action only hides the keyboard.
            SearchField(
              state.searchInput,
              { locationViewModel.search(it) },
              Modifier
                .fillMaxWidth()
                .onFocusChanged {
                  // Fires on every focus gain rather than once per screen, sending the search text
                  // present at that moment.
                  if (it.isFocused) {
                    appAnalyticsManager.trackCustomEvent("\u0433\u043e\u0440\u043e\u0434", "search", state.searchInput.text)
                  }
                },
              FocusRequester(),
              false,
              { locationViewModel.search(TextFieldValue()) },
              { hideKeyboard() },
              colors = TextFieldDefaults.textFieldColors(
                textColor = BaseChGTheme.colorScheme.base1000,
                disabledTextColor = BaseChGTheme.colorScheme.base1000,
                trailingIconColor = BaseChGTheme.colorScheme.base400,
                disabledTrailingIconColor = BaseChGTheme.colorScheme.base400,
                cursorColor = BaseChGTheme.colorScheme.brandBlue500,
                placeholderColor = BaseChGTheme.colorScheme.base400,
                backgroundColor = BaseChGTheme.colorScheme.bgElevatedBase,
                focusedIndicatorColor = BaseChGTheme.colorScheme.bgElevatedBase,
                unfocusedIndicatorColor = BaseChGTheme.colorScheme.bgElevatedBase,
              ),
              placeholder = { Text(text = stringResource(R.string.select_location_search_hint)) },
              leadingIcon = { Icon(painter = painterResource(R.drawable.ic_search), contentDescription = null) },
            )
          }
        }
      },
      bottomBar = {
        VersionInfoComposables.versionInfoContent()
      },
      snackbarHost = {
        AppSnackbarHost(snackbarHostState)
      },
      content = { paddingValues ->
        when (state.loadState) {
          // Exactly one of three views is shown for the load state. Only the loader and the list
          // receive the scaffold padding.
          LoadState.isLoading ->
            FullScreenLoader(Modifier.fillMaxSize().padding(paddingValues))
          LoadState.isError ->
            renderError(state) { locationViewModel.search() }
          LoadState.isData ->
            renderLocation(Modifier.padding(paddingValues), state)
        }
      }
    )
  }

  @Composable
  private fun renderLocation(modifier: Modifier, state: SelectLocationState) {
    Column(modifier = modifier) {
      // The country header is shown only when a country is set and its name is not empty, so a
      // null country and a blank name both hide it.
      if (!state.country?.name.isNullOrEmpty()) {
        Row(
          modifier = Modifier
            .fillMaxWidth()
            .background(BaseChGTheme.colorScheme.base100)
            .padding(vertical = 16.dp, horizontal = 20.dp),
          verticalAlignment = Alignment.CenterVertically
        ) {
          Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
          ) {
            Icon(
              painter = painterResource(R.drawable.ic_country),
              contentDescription = "",
              tint = BaseChGTheme.colorScheme.base400
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
              text = state.country?.name ?: "",
              color = BaseChGTheme.colorScheme.base400,
              style = appTypography.textStyle16Line21SpacingNeg001Weight4
            )
          }

          // The change-country link appears only when the navigation argument enables it. The
          // chosen country comes back through countryViewModel, not through a navigation result.
          if (args.isChangeCountryEnabled) {
            Text(
              modifier = Modifier.clickable {
                navigate(SelectLocationFragmentDirections.actionSelectLocationToCountry())
              },
              text = stringResource(R.string.select_location_change_country),
              color = BaseChGTheme.colorScheme.brandBlue500,
              style = appTypography.textStyleLink
            )
          }
        }
      }

      // An empty city list shows the animation and message instead of the list. The box scrolls so
      // the centred content can still be reached when there is little height.
      if (state.cities.isEmpty()) {
        Box(
          modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
          contentAlignment = Alignment.Center
        ) {
          Column(horizontalAlignment = Alignment.CenterHorizontally) {
            val size = 150
            LottieAnimationBox(
              id = R.raw.empty_cities,
              width = size.dp,
              height = size.dp
            )
            Spacer(modifier = Modifier.height(8.dp))
            androidx.compose.material3.Text(
              modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
              text = stringResource(R.string.select_location_empty),
              textAlign = TextAlign.Center,
              fontSize = 15.sp,
              color = BaseChGTheme.colorScheme.base500,
            )
          }
        }
      } else {
        LazyColumn {
          items(state.cities) { city ->
            Text(
              modifier = Modifier
                .fillMaxWidth()
                .clickable {
                  // In the checkout flow the city never goes through the view model. Its name and
                  // id are written into the previous back stack entry's saved state, and then the
                  // stack is popped to enterPhoneFragment, which stays on the stack.
                  if (args.isFromCheckout) {
                    findNavController().previousBackStackEntry?.savedStateHandle?.set("selectCityName", city.name)
                    // The id is written only if it parses as an Int. For example, "42" stores 42
                    // under selectCityId, while "abc" stores nothing and leaves only the name.
                    city.id.toIntOrNull()?.let { cityId ->
                      findNavController().previousBackStackEntry?.savedStateHandle?.set("selectCityId", cityId)
                    }
                    findNavController().popBackStack(R.id.enterPhoneFragment, false)
                  } else {
                    // Outside checkout, the outcome of applying the city comes back through
                    // cityChangeResult and is handled in handleLoadState.
                    locationViewModel.selectCity(city)
                  }
                }
                .padding(horizontal = 20.dp, vertical = 16.dp),
              text = city.name ?: "",
              color = BaseChGTheme.colorScheme.base1000,
              style = appTypography.textStyle16Line21SpacingNeg001Weight4
            )
          }
        }
      }
    }
  }

  @Composable
  fun renderError(
    value: SelectLocationState,
    onRetry: () -> Unit
  ) {
    // Takes the throwable from a failed cities result. If the error state was reached without one,
    // a newly built ApiException is passed so ErrorContent always gets a throwable.
    val throwable: Throwable =
      if (value.citiesResult.isFailure()) {
        (value.citiesResult as LoadableResult.Failure<CitiesData>).throwable
      } else {
        ApiException(ApiErrorDetail("", "0", "", ""), emptyList(), "")
      }
    ErrorContent(
      context = requireContext(),
      throwable = throwable,
      onRefresh = onRetry,
      onSendReport = this::onPermissionsResult,
    )
  }

  /**
   * Used as ErrorContent's send-report callback. It casts the host activity to MainActivity and
   * hands it the map. It then hides the keyboard, shows a long snackbar with a custom background
   * and pops this screen.
   */
  private fun onPermissionsResult(map: Map<String, String>) {
    val activity = activity as MainActivity
    activity.applyTrackingParams(map)
    hideKeyboard()
    val snackbar = Snackbar.make(requireView(), R.string.select_location_use_geo_suggest, Snackbar.LENGTH_LONG)
    val snackBarView = snackbar.view
    snackBarView.setBackgroundResource(R.drawable.bg_snack)
    snackbar.show()
    findNavController().popBackStack()
  }

  /**
   * Connects the four streams that drive navigation. A city change leads to a country load, and
   * the country load leads to the final destination, so both observers are needed for the
   * non-checkout flow to finish.
   */
  override fun onViewReady() {
    observe(locationViewModel.getErrors()) { showSnackbar(it) }
    observe(locationViewModel.countriesResult) { handleCitiesState(it) }
    observe(locationViewModel.cityChangeResult) { handleLoadState(it) }
    observe(countryViewModel.getSelectedCountryEvent()) { onCountrySelected(it) }
  }

  private fun onCountrySelected(country: Country) {
    locationViewModel.selectCountry(country)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The preselected country is handed to the view model before the first search() call in the
    // next line.
    locationViewModel.setSelectedCountryId(args.preselectedCountryId)
    locationViewModel.search()
  }

  /**
   * Only a Success result acts. Failure, Initial and Loading are ignored here, so errors from this
   * stream are not shown by this handler.
   */
  private fun handleCitiesState(state: LoadableResult<StartScreen>) {
    when (state) {
      is LoadableResult.Success -> {
        when (state.data) {
          // For SELECT_CITY and ONBOARDING, the screen logs an analytics event and navigates to
          // onboarding. It then still falls through to the pop or dashboard step below in the same
          // branch.
          StartScreen.SELECT_CITY, StartScreen.ONBOARDING -> {
            appAnalyticsManager.trackContentType("onboarding", "\u0412\u0442\u043e\u0440\u043e\u0439 \u044d\u043a\u0440\u0430\u043d")
            navigate(SelectLocationFragmentDirections.actionSelectLocationToOnboarding())
          }
          else -> {}
        }
        // Opened from a product, the screen goes back. Otherwise it switches to the dashboard
        // bottom-bar tab.
        if (args.isFromProduct) {
          findNavController().popBackStack()
        } else {
          navToBottomBarTab(MainNavigator.BottomBarTab.DASHBOARD)
        }
      }
      is LoadableResult.Failure -> {}
      is LoadableResult.Initial, is LoadableResult.Loading -> {}
    }
  }

  private fun handleLoadState(state: LoadableResult<*>) {
    // Every state, including Initial and Loading, is passed to the progress dialog before
    // branching, so the dialog follows the whole lifecycle of the city change.
    resultHandler.updateState(state)
    when (state) {
      is LoadableResult.Success -> {
        // Checkout and onboarding simply go back, and personal data pops to editPersonalData while
        // keeping it. Only the remaining entry points go on to loadCountries, whose result arrives
        // in handleCitiesState.
        if (args.isFromCheckout || args.isFromOnboarding) {
          findNavController().popBackStack()
        } else if (args.isFromPersonalData) {
          findNavController().popBackStack(R.id.editPersonalData, false)
        } else {
          locationViewModel.loadCountries()
        }
      }
      is LoadableResult.Failure -> {
        // A failed city change leaves the user on this screen with a parsed error snackbar. The
        // progress dialog has already been updated with the failure.
        showErrorSnackbar(state.throwable.toParsedError())
      }
      else -> {}
    }
  }
}
