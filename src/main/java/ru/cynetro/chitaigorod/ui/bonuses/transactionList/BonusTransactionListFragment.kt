/*
 * Renders the bonus transaction list as a Compose screen inside a fragment, driven by the state
 * flow of an activity-scoped view model. renderScreen collects that state and hands it to
 * renderScreenStateOf, which picks the loading, error or data layout from transactionsListState.
 * The data layout fills a LazyColumn through populateList, which emits one renderTransactionRow
 * per transaction. Retry and pull-to-refresh both call vm.observeTransactions, while an error
 * report goes through handleErrorResponse, which leaves the screen. renderScreen creates the
 * current date once per composition and passes it down, so every row in that pass judges expiry
 * against the same instant.
 */
package ru.cynetro.chitaigorod.ui.bonuses.transactionList

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.bonus.SeldeNex as SeldeNexView
import app.bonus.BonusTransactionListScreenState
import app.bonus.BonusTransactionListViewModel
import app.bonus.BonusTransactionListComposableSingletons
import app.ui.common.BaseViewModel.Companion.LoadState
import app.ui.components.BrandBar
import app.ui.components.BrandColor
import app.ui.components.AppSnackbarHost
import app.inject.AppNavDirections
import app.composeui.placeholder.ErrorContent as renderErrorContent
import app.extensions.hideKeyboard
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.SeldeNex
import ru.cynetro.chitaigorod.data.model.BonusTransaction
import ru.cynetro.chitaigorod.data.model.TransactionType
import ru.cynetro.chitaigorod.ui.main.MainActivity
import app.topbar.NavTopBar
import typography.amountTextStyle
import typography.baseTypography
import typography.primaryTextStyle
import typography.secondaryTextStyle
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.absoluteValue

class BonusTransactionListFragment : BaseComposableFragment() {

    /**
     * Scoped to the activity, so the same view model instance and its state outlive this
     * fragment's recreation and are shared with other fragments of the same activity that request
     * it.
     */
    private val vm: BonusTransactionListViewModel by activityViewModels()

    @Composable
    override fun renderScreen() {
        // Each new value emitted by vm.state recomposes the screen.
        val screenState by vm.state.collectAsState()
        val containerColor = BaseChGTheme.colorScheme.bgFlatBase

        // The scaffold's content padding is passed to the state content so it stays clear of the
        // top bar; retry re-runs vm.observeTransactions and scanning navigates to the barcode
        // scanner destination.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                NavTopBar(
                    title = stringResource(R.string.bonus_title),
                    modifier = Modifier.padding(0.dp),
                    onBackClick = {
                        findNavController().navigateUp()
                })
            },
            snackbarHost = { AppSnackbarHost(snackbarHostState) },
            containerColor = containerColor
        ) { paddingValues ->

            renderScreenStateOf(
                screenState = screenState,
                modifier = Modifier.padding(paddingValues),
                onRetryLoadingTransactions = { vm.observeTransactions() },
                onScanBarcode = {
                    navigate(AppNavDirections.actionToBarcodeScanner())
                },
                currentDate = Date(System.currentTimeMillis())
            )
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun renderScreenStateOf(
        screenState: BonusTransactionListScreenState,
        modifier: Modifier = Modifier,
        onRetryLoadingTransactions: () -> Unit,
        onScanBarcode: () -> Unit,
        currentDate: Date
    ) {

        // Each LoadState value gets its own layout; the SeldeNex header appears while loading and
        // with data, but not on error.
        when (screenState.transactionsListState) {
            LoadState.IsLoading -> {
                Column(modifier = modifier) {
                    drawSeldeNex(seldeNex = screenState.seldeNex, onScanBarcode = onScanBarcode)
                    BrandBar(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(24.dp)
                    )
                }
            }

            // A null errorLoadingTransactions falls back to a bare Throwable, so
            // renderErrorContent always receives a non-null error.
            LoadState.IsError -> renderErrorContent(
                context = requireContext(),
                throwable = screenState.errorLoadingTransactions ?: Throwable(),
                onRefresh = onRetryLoadingTransactions,
                onSendReport = { urlParams -> handleErrorResponse(urlParams) },
                modifier = Modifier.padding(horizontal = 16.dp)
            )

            LoadState.IsData -> {
                // Pull-to-refresh calls vm.observeTransactions, the same entry point as the error
                // screen's retry.
                val pullRefreshState = rememberPullRefreshState(
                    refreshing = screenState.transactionsListState == LoadState.IsLoading,
                    onRefresh = { vm.observeTransactions() }
                )

                LazyColumn(
                    modifier = modifier.pullRefresh(pullRefreshState),
                ) {
                    populateList(
                        screenState = screenState,
                        onScanBarcode = onScanBarcode,
                        currentDate = currentDate
                    )
                }

                // The indicator is aligned to the top centre of a full-width box emitted after the
                // list.
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    PullRefreshIndicator(
                        modifier = Modifier.align(Alignment.TopCenter),
                        refreshing = screenState.transactionsListState == LoadState.IsLoading,
                        state = pullRefreshState,
                        contentColor = BaseChGTheme.colorScheme.brandBlue500,
                        backgroundColor = BaseChGTheme.colorScheme.bgFlatBase
                    )
                }
            }
        }
    }

    /**
     * Precondition: the fragment must be hosted by MainActivity, otherwise the cast throws.
     * Tracking parameters from the error report are applied first, then the keyboard is hidden, a
     * default error snackbar is requested and the fragment is popped off the back stack.
     */
    private fun handleErrorResponse(urlParams: Map<String, String>) {
        (activity as MainActivity).applyTrackingParams(urlParams)

        hideKeyboard()

        showSnackbar(BrandColor.BRAND_BLUE, getString(R.string.error_default))
        findNavController().popBackStack()
    }

    @Composable
    private fun drawSeldeNex(seldeNex: SeldeNex, onScanBarcode: () -> Unit) {
        // Wraps the SeldeNex view in a box painted bgBrandBlue; the loading layout and the first
        // list item both use it.
        Box(
            modifier = Modifier
                .background(BaseChGTheme.colorScheme.bgBrandBlue)
        ) {
            SeldeNexView(
                seldeNex = seldeNex,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp, bottom = 16.dp),
                onScanBarcode = onScanBarcode
            )
        }
    }

    /**
     * Emits items in a fixed order: the SeldeNex header, the spacer8Lambda item, one item per
     * transaction, then the spacer32Lambda item. An empty transactions list leaves only the header
     * and the two spacers.
     */
    private fun LazyListScope.populateList(screenState: BonusTransactionListScreenState, onScanBarcode: () -> Unit, currentDate: Date) {

        item {
            drawSeldeNex(seldeNex = screenState.seldeNex, onScanBarcode = onScanBarcode)
        }

        item(content = BonusTransactionListComposableSingletons.spacer8Lambda)

        val transactions = screenState.transactions

        itemsIndexed(
            items = transactions
        ) { index, transaction ->
            renderTransactionRow(transaction, currentDate = currentDate, modifier = Modifier.padding(horizontal = 16.dp))

            // A divider follows every row except the last: with three transactions, indices 0 and
            // 1 get a divider and index 2 does not.
            if (index != screenState.transactions.size - 1) {
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    thickness = 1.dp,
                    color = BaseChGTheme.colorScheme.base100,
                )
            }
        }

        item(content = BonusTransactionListComposableSingletons.spacer32Lambda)
    }

    @Composable
    private fun renderTransactionRow(
        transaction: BonusTransaction,
        currentDate: Date,
        modifier: Modifier = Modifier
    ) {
        Spacer(Modifier.height(14.dp))

        transaction.expirationDate?.let { expirationDate ->
            val format = "dd.MM.yyyy"
            // A string that fails to parse becomes null, so isExpired is false and the row keeps
            // its normal colours.
            val expirationDateUtil = try {
                // The parsed Date is midnight of that day in the default time zone. Because
                // before(currentDate) is strict, a row expiring today counts as expired at any
                // moment after that midnight.
                SimpleDateFormat(format, Locale.getDefault()).parse(expirationDate)
            } catch (e: Exception) {
                null
            }

            // Expired transactions are shown in the muted colour
            val isExpired = expirationDateUtil?.before(currentDate) ?: false

            Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
                renderTitle(
                    text = transaction.title,
                    bold = isExpired,
                    modifier = Modifier
                        .weight(1f)
                )
                Spacer(modifier = Modifier.width(20.dp))
                // The same isExpired flag mutes the title, the amount and both text lines
                // together.
                renderAmount(amount = transaction.amount, type = transaction.type, bold = isExpired)
            }
            Spacer(modifier = Modifier.height(4.dp))
            Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
                // A null date prints as an empty string, so the expiry text keeps its place on the
                // right.
                renderText(
                    text = transaction.date ?: "",
                    bold = isExpired,
                    modifier = Modifier
                        .weight(1f)
                )
                Spacer(modifier = Modifier.width(20.dp))
                // The raw expirationDate string is shown here, not the parsed value, so it appears
                // even when parsing failed.
                renderText(text = stringResource(R.string.bonus_expires, expirationDate), bold = isExpired)
            }
        } ?: run {
            Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    // Without an expiration date the row is never muted, and the date line with
                    // its 4 dp gap is left out when date is null.
                    renderTitle(transaction.title, false)
                    if (transaction.date != null) {
                        Spacer(modifier = Modifier.height(4.dp))
                        renderText(transaction.date, false)
                    }
                }
                Spacer(Modifier.width(20.dp))

                renderAmount(transaction.amount, transaction.type, false)
            }
        }

        Spacer(Modifier.height(14.dp))
    }

    @Composable
    private fun renderText(text: String, bold: Boolean, modifier: Modifier = Modifier) {
        // When bold is true the colour is base400, otherwise base500.
        Text(
            text = text,
            modifier = modifier,
            color = if (bold) BaseChGTheme.colorScheme.base400 else BaseChGTheme.colorScheme.base500,
            style = secondaryTextStyle(baseTypography())
        )
    }

    @Composable
    private fun renderTitle(text: String?, bold: Boolean, modifier: Modifier = Modifier) {
        // A null title renders as an empty string; bold selects base400 over base1000.
        Text(
            text = text ?: "",
            modifier = modifier,
            color = if (bold) BaseChGTheme.colorScheme.base400 else BaseChGTheme.colorScheme.base1000,
            style = primaryTextStyle(baseTypography())
        )
    }

    @Composable
    private fun renderAmount(amount: Float, type: TransactionType, bold: Boolean) {
        val amountString = if (type == TransactionType.PLUS) {
            "+${amount.toInt()}"
        } else {
            "\u2013${amount.absoluteValue.toInt()}"
        }
        Text(
            text = amountString,
            color = when {
                bold -> BaseChGTheme.colorScheme.base400
                type == TransactionType.PLUS -> BaseChGTheme.colorScheme.green500
                else -> BaseChGTheme.colorScheme.red500
            },
            style = amountTextStyle(baseTypography()),
        )
    }
}
