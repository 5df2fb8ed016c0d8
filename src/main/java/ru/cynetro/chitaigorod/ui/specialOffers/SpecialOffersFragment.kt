/*
 * Shows the list of special offers with chips that filter them by online or retail place, using a
 * SpecialOffersViewModel shared with the host activity. onCreate asks the view model to load, and
 * Screen collects its state and picks an error, loading, data or empty view from state.status.
 * Chip taps pass a list of types to setTypes. Each chip's selected look comes from state.types and
 * its enabled look from state.offers. Tapping an offer card sends an analytics event and navigates
 * to that offer by its id.
 */
package ru.cynetro.chitaigorod.ui.specialOffers

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import components.BannerColor
import components.EmptySpecialOffers
import components.LoadingIndicator
import components.SnackbarHost
import components.SpecialOfferCardModel
import components.SpecialOfferItemCard
import errors.UnknownErrorHandler
import modifiers.customClickable
import ru.chitaigorod.mobile.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.LoadableResult
import ru.cynetro.chitaigorod.data.model.SpecialOffer
import ru.cynetro.chitaigorod.data.model.SpecialOfferItem
import ru.cynetro.chitaigorod.data.model.SpecialOfferType
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorDetail
import ru.cynetro.chitaigorod.data.remote.error.ApiException
import ru.cynetro.chitaigorod.ui.main.MainActivity
import toolbar.SpecialOffersTopBar
import typography.itemDateStyle
import typography.tagStyle
import typography.textStyles
import utils.format
import app.extensions.hideKeyboard
import utils.placeNames
import viewmodel.SpecialOffersViewModel

class SpecialOffersFragment : BaseComposableFragment() {
    /**
     * Scoped to the activity, so this fragment and any other fragment of the same activity that
     * asks for it get one instance and one state.
     */
    val viewModel by activityViewModels<SpecialOffersViewModel>()

    override val hideBottomNavigation: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts here rather than in Screen, so recomposition never triggers a reload, but
        // each new fragment instance loads again even though the view model outlives it.
        viewModel.load()
    }

    @Composable
    override fun Screen() {
        // collectAsState recomposes Screen on every new state, so the status branch below is
        // picked again on each emission.
        val state by viewModel.state.collectAsState()
        Scaffold(
            modifier = Modifier.statusBarsPadding(),
            topBar = {
                SpecialOffersTopBar(
                    title = stringResource(R.string.special_offers_title),
                    onBackClick = { findNavController().popBackStack() },
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            containerColor = BaseChGTheme.colorScheme.bgFlatBase,
        ) { paddingValues ->
            when (state.status) {
                // Retry calls the same load as onCreate; the status then moves through whatever
                // states the view model emits.
                SpecialOffersState.Display.Status.isError -> ErrorState(
                    Modifier.padding(paddingValues),
                    state
                ) { viewModel.load() }

                SpecialOffersState.Display.Status.isLoading -> LoadingIndicator(
                    modifier = Modifier.padding(paddingValues).fillMaxSize()
                )

                // Each branch gets the Scaffold paddingValues so content is not drawn under the
                // top bar.
                SpecialOffersState.Display.Status.isData -> SpecialOffersContent(state, Modifier.padding(paddingValues))
                SpecialOffersState.Display.Status.isEmptyList -> EmptySpecialOffers(
                    modifier = Modifier.padding(paddingValues),
                    resId = R.raw.empty_special_offers,
                    desc = R.string.empty_special_offers_message,
                )

                else -> Unit
            }
        }
    }

    @Composable
    fun ErrorState(modifier: Modifier = Modifier, value: SpecialOffersState, onRetry: () -> Unit) {
        // Without a failed result a blank API error is shown
        val error =
            if (value.result.isFailure) (value.result as LoadableResult.Failure<List<SpecialOffer>>).error
            else ApiException(
                ApiErrorDetail(title = "", status = "0", code = "", detail = ""),
                listOf(),
                "",
            )

        // The report handler assumes the host is MainActivity. It sends the report, hides the
        // keyboard and shows the confirmation snackbar before popBackStack, so the snackbar is
        // queued while this fragment is still attached.
        UnknownErrorHandler(
            context = requireContext(),
            error = error,
            onRetry = onRetry,
            onSendReport = {
                (activity as MainActivity).sendReport(it)
                hideKeyboard()
                showSnackbar(
                    color = BannerColor.BRAND_BLUE,
                    text = resources.getString(R.string.error_snackbar_report_send),
                    duration = SnackbarDuration.Long,
                )
                findNavController().popBackStack()
            },
            modifier = modifier,
        )
    }

    @Composable
    private fun SpecialOffersContent(state: SpecialOffersState, modifier: Modifier) {
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(32.dp),
        ) {
            // The three chips scroll sideways so they stay reachable on narrow screens; the
            // vertical Column scroll state is separate.
            Row(
                modifier = Modifier
                    .horizontalScroll(rememberScrollState())
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                SpecialOffersTag(
                    modifier = Modifier.customClickable {
                        // The "all" chip asks for both types. It is selected whenever state.types
                        // holds both, so [ONLINE, RETAIL] selects it while the single-type chips
                        // stay unselected because isSingleType is false.
                        viewModel.setTypes(listOf(SpecialOfferType.ONLINE, SpecialOfferType.RETAIL))
                    },
                    tagType = stringResource(id = R.string.special_offers_type_all),
                    selected = containsBothTypes(state.types),
                    enabled = true
                )

                SpecialOffersTag(
                    modifier = Modifier.customClickable {
                        // Selected only when state.types has exactly one entry and it is ONLINE.
                        // Enabled only when at least one loaded offer lists ONLINE in its place.
                        viewModel.setTypes(listOf(SpecialOfferType.ONLINE))
                    },
                    tagType = stringResource(id = R.string.special_offers_type_online),
                    selected = isSingleType(state.types) && (SpecialOfferType.ONLINE) in state.types,
                    enabled = hasPlaceOfType(state.offers, SpecialOfferType.ONLINE)
                )

                SpecialOffersTag(
                    modifier = Modifier.customClickable {
                        // Mirrors the online chip: selected only for exactly [RETAIL], enabled
                        // only when some offer's place includes RETAIL.
                        viewModel.setTypes(listOf(SpecialOfferType.RETAIL))
                    },
                    tagType = stringResource(id = R.string.special_offers_type_retail),
                    selected = isSingleType(state.types) && (SpecialOfferType.RETAIL) in state.types,
                    enabled = hasPlaceOfType(state.offers, SpecialOfferType.RETAIL)
                )
            }

            // Cards follow the order of state.items; the index is ignored.
            state.items.forEachIndexed { _, offer ->
                SpecialOfferItem(specialOfferItem = offer)
            }
        }
    }

    @Composable
    fun SpecialOffersTag(
        modifier: Modifier,
        tagType: String,
        selected: Boolean,
        enabled: Boolean
    ) {
        // Disabled wins over selected: a chip that is both shows the base100 background, and the
        // text colour below follows the same order.
        val backgroundColor = when {
            !enabled -> BaseChGTheme.colorScheme.base100
            selected -> BaseChGTheme.colorScheme.brandBlue500
            else -> BaseChGTheme.colorScheme.brandBlue100
        }
        val textColor = when {
            !enabled -> BaseChGTheme.colorScheme.base400
            selected -> BaseChGTheme.colorScheme.base0
            else -> BaseChGTheme.colorScheme.brandBlue500
        }
        Text(
            text = tagType,
            modifier = modifier
                .clip(RoundedCornerShape(100.dp))
                .background(backgroundColor)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            color = textColor,
            style = textStyles.tagStyle,
        )
    }

    @Composable
    fun SpecialOfferItem(specialOfferItem: SpecialOfferItem) {
        // The trailing lambda is the card's click handler and receives the card model built by
        // toCardModel.
        SpecialOfferItemCard(
            model = specialOfferItem.toCardModel(),
            content = {
                Row(
                    modifier = Modifier.padding(top = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_inform_clock_16),
                        contentDescription = "",
                        tint = BaseChGTheme.colorScheme.red500,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = formatOfferDates(specialOfferItem),
                        color = BaseChGTheme.colorScheme.base500,
                        style = textStyles.itemDateStyle
                    )
                }
            },
        ) {
            // A card whose offer has no id does nothing on tap: no analytics and no navigation.
            // Otherwise the analytics event is sent before navigating, with the id as text.
            it.id?.let { id ->
                analytics.send("Акции", "sectioned_\u0441ompilation", id.toString())
                navigate(
                    SpecialOffersDirections.openOffer(
                        id = id.toInt(),
                    )
                )
            }
        }
    }

    /**
     * True only if both RETAIL and ONLINE are present. Extra entries, nulls or duplicates do not
     * change the result, and an empty list gives false.
     */
    private fun containsBothTypes(specialOfferType: List<SpecialOfferType?>): Boolean {
        return specialOfferType.containsAll(listOf(SpecialOfferType.RETAIL, SpecialOfferType.ONLINE))
    }

    private fun isSingleType(specialOfferType: List<SpecialOfferType?>): Boolean {
        // Checks only the count, so [null] also counts as a single type. Callers therefore pair it
        // with an `in` check for the wanted type.
        return specialOfferType.size == 1
    }

    private fun hasPlaceOfType(specialOffers: List<SpecialOffer>, specialOfferType: SpecialOfferType): Boolean {
        // An offer whose place is null never matches. If every place is null, both type chips are
        // drawn disabled.
        return specialOffers.any { it.place?.contains(specialOfferType) == true }
    }

    /**
     * Chooses between a dates-and-places string and a dates-only string by the item's
     * isNeedToDisplayPlaces flag.
     */
    private fun formatOfferDates(specialOfferItem: SpecialOfferItem): String {
        val specialOffer = specialOfferItem.specialOffer

        return if (specialOfferItem.isNeedToDisplayPlaces) {
            // A missing start or end date becomes an empty string, so the template is still
            // filled, just with that part blank. Dates are formatted with '.' as the separator.
            resources.getString(
                R.string.special_offers_date_and_place,
                specialOffer.startDate?.format('.') ?: "",
                specialOffer.endDate?.format('.') ?: "",
                specialOffer.place.placeNames(requireContext())
            )
        } else {
            resources.getString(
                R.string.special_offers_only_date,
                specialOffer.startDate?.format('.') ?: "",
                specialOffer.endDate?.format('.') ?: ""
            )
        }
    }

    private fun SpecialOfferItem.toCardModel(): SpecialOfferCardModel {
        // Maps the offer fields straight onto the card model.
        return SpecialOfferCardModel(
            image = specialOffer.image,
            title = specialOffer.title,
            description = specialOffer.description,
            id = specialOffer.id,
            alt = specialOffer.title ?: this.toString()
        )
    }
}
