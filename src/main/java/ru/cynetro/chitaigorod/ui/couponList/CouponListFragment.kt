/*
 * Shows a screen that lists coupons from CouponListViewModel and lets the user apply a code or
 * copy it to the clipboard. renderScreen wraps everything in a Scaffold with a back-navigating top
 * bar and a snackbar host, and renderContent collects the view model's state so that each new
 * state recomposes the screen. renderState then picks a loading bar, a nothing-found block or a
 * LazyColumn of cards built by buildCouponList and couponCard. The click callbacks are created in
 * renderContent and passed down unchanged to each card, ending in onPromoCodeClick or
 * copyCodeToClipboard. Separately, onViewReady subscribes to the view model's message events and
 * turns each one into a colored snackbar.
 */
package ru.cynetro.chitaigorod.ui.couponList

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import buttons.PrimaryButton as BrandButton
import app.ui.components.BrandBar
import app.ui.components.BrandColor
import app.ui.components.AppSnackbarHost
import app.ui.components.drawTitledBlock
import app.extensions.showSnackbar
import logging.Logger
import app.topbar.drawNavTopBar
import app.typography.defaultTypography
import app.typography.textStyle11Line16SpacingNeg001Weight4
import app.typography.textStyle13Line18SpacingNeg001Weight4
import app.typography.textStyle13Line18SpacingNeg002Weight3
import app.typography.textStyle15Line20SpacingNeg024Weight32
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.ui.couponList.CouponListViewState.ViewStateCompanion.ContentState as CouponListContentState

/**
 * Fragment hosting the coupon list. Screen content comes from the view model's state, while
 * one-off messages arrive through messageEvents.
 */
class CouponListFragment: BaseComposableFragment() {
    
    /**
     * The view model is scoped to this fragment by viewModels(), so it outlives configuration
     * changes but not the fragment itself.
     */
    private val viewModel: CouponListViewModel by viewModels()
    
    /**
     * Adds one lazy item per coupon. A null couponList is treated as an empty list, which adds no
     * items at all.
     */
    private fun LazyListScope.buildCouponList(
        state: CouponListViewState,
        onApplyBtnClickListener: ((String) -> Unit),
        onCopyIconClickListener: (String) -> Unit
    ) {
        val list = state.couponList ?: listOf()
        itemsIndexed(list) { index, coupon ->
            couponCard(
                couponName = coupon.code,
                descr = coupon.description,
                expireDescr = coupon.expireDescription,
                isLoading = coupon.isLoading,
                onApplyBtnClickListener,
                onCopyIconClickListener
            )
            // Every card is followed by a divider, and only the last card also gets a 20 dp
            // spacer. With three coupons, indices 0 and 1 take the first branch and index 2, which
            // equals lastIndex, takes the else branch.
            if (index < list.lastIndex) {
                Divider(color = BaseChGTheme.colorScheme.base100, thickness = 1.dp)
            } else {
                Divider(color = BaseChGTheme.colorScheme.base100, thickness = 1.dp)
                Spacer(Modifier.height(20.dp))
            }
            
        }
    }
    
    @Composable
    private fun renderState(
        modifier: Modifier = Modifier,
        state: CouponListViewState,
        onApplyBtnClickListener: ((String) -> Unit),
        onCopyIconClickListener: (String) -> Unit,
        onClick: () -> Unit = {},
    ) {
        // Which branch runs depends only on the content state derived from state. The coupon list
        // itself is read only in the isData branch.
        when (state.toContentState()) {
            CouponListContentState.isLoading -> {
                BrandBar(modifier.fillMaxSize())
            }
            
            // Errors and empty lists render the same generic nothing-found block, so this screen
            // shows no difference between the two cases.
            CouponListContentState.isError, CouponListContentState.isEmptyList -> {
                drawTitledBlock(
                    modifier,
                    titleId = R.string.message_nothing_found_generic,
                    descriptionId = R.string.message_nothing_found_generic_description,
                )
            }
            
            CouponListContentState.isData -> {
                // The 16 dp side padding and 8 dp top padding are added on top of the Scaffold
                // padding already carried by modifier.
                LazyColumn(
                    modifier = modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                    content = {
                        buildCouponList(
                            state = state,
                            onApplyBtnClickListener,
                            onCopyIconClickListener
                        )
                    }
                )
            }
        }
    }
    
    /**
     * Draws one coupon row, with the code and copy icon, description and expiry text on the left
     * and the apply button on the right. Both callbacks receive couponName as given, not the
     * uppercased text shown on screen.
     */
    @Composable
    fun couponCard(
        couponName: String,
        descr: String,
        expireDescr: String,
        isLoading: Boolean,
        onApplyBtnClickListener: ((String) -> Unit),
        onCopyIconClickListener: (String) -> Unit
    ) {
        Row(
            modifier = Modifier
                .padding(0.dp, 12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weights 2 and 1 split the row width between this column and the button, so the text
            // gets two thirds and the button one third. For example, a 330 dp row gives 220 dp and
            // 110 dp.
            Column(
                modifier = Modifier
                    .weight(2f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = couponName.uppercase(),
                        style = defaultTypography.textStyle15Line20SpacingNeg024Weight32(),
                        color = BaseChGTheme.colorScheme.base1000,
                        textAlign = TextAlign.Start,
                    )
                    Spacer(Modifier.width(4.dp))
                    // The icon button is sized to 16 dp so it lines up with the code text instead
                    // of taking IconButton's larger default size.
                    IconButton(
                        onClick = { onCopyIconClickListener(couponName) },
                        modifier = Modifier.size(16.dp)
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_copy),
                            contentDescription = null
                        )
                    }
                }
                Spacer(Modifier.height(4.dp))
                Text(
                    text = descr,
                    style = defaultTypography.textStyle13Line18SpacingNeg001Weight4(),
                    color = BaseChGTheme.colorScheme.base1000,
                    textAlign = TextAlign.Start,
                )
                Spacer(Modifier.height(4.dp))
                // The expiry line is a red clock icon followed by expireDescr.
                Row {
                    Icon(
                        painter = painterResource(R.drawable.ic_time_12_dp),
                        contentDescription = null,
                        tint = BaseChGTheme.colorScheme.red500
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = expireDescr,
                        style = defaultTypography.textStyle11Line16SpacingNeg001Weight4(),
                        color = BaseChGTheme.colorScheme.base1000,
                        textAlign = TextAlign.Start,
                    )
                }
            }
            // The coupon's isLoading flag decides whether this button shows a spinner or its
            // label.
            applyButton(
                modifier = Modifier
                    .weight(1f),
                onClick = { onApplyBtnClickListener(couponName) },
                textRes = R.string.coupon_list_use_code_button_label,
                buttonColors = ButtonDefaults.buttonColors(
                    backgroundColor = BaseChGTheme.colorScheme.base100,
                    contentColor = BaseChGTheme.colorScheme.brandBlue500
                ),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                textStyle = defaultTypography.textStyle13Line18SpacingNeg002Weight3(),
                isLoading = isLoading
            )
        }
    }
    
    @Composable
    override fun renderScreen() {
        val bgColor = BaseChGTheme.colorScheme.bgFlatBase
        // The Scaffold padding is passed to renderContent so the list is laid out below the top
        // bar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                drawNavTopBar(
                    title = stringResource(R.string.coupon_title),
                    onBack = { findNavController().navigateUp() }
                )
            },
            snackbarHost = { AppSnackbarHost(snackbarHostState = snackbarHostState) },
            containerColor = bgColor,
            content = { paddingValues ->
                renderContent(viewModel, Modifier.padding(paddingValues))
            }
        )
    }
    
    /**
     * Wraps the shared brand button and swaps its label for a progress indicator when needed.
     * letterSpacing defaults to the style's own value, so passing nothing leaves the text exactly
     * as the style defines it.
     */
    @Composable
    fun applyButton(
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
        @StringRes textRes: Int,
        buttonColors: ButtonColors,
        contentPadding: PaddingValues,
        enabled: Boolean = true,
        textStyle: TextStyle,
        letterSpacing: TextUnit = textStyle.letterSpacing,
        isLoading: Boolean = false
    ) {
        BrandButton(
            modifier,
            onClick,
            buttonColors,
            contentPadding,
            enabled
        ) {
            // The spinner is 18 dp with a 2 dp stroke. The enabled flag is passed separately and
            // is not changed by isLoading.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(18.dp),
                    color = BaseChGTheme.colorScheme.base300,
                    strokeWidth = 2.dp
                )
            } else {
                Text(
                    text = stringResource(id = textRes),
                    letterSpacing = letterSpacing,
                    style = textStyle
                )
            }
        }
    }
    
    /**
     * Always returns true, so the base fragment keeps the bottom bar shown on this screen.
     */
    override val isBottomBarVisible: Boolean
        get() = true
    
    override fun onViewReady() {
        // The base setup runs first and the subscription second, so events are handled only once
        // the view is ready.
        super.onViewReady()
        observe(viewModel.messageEvents) {
            handleEvent(event = it)
        }
    }
    
    private fun handleEvent(event: CouponEvent) {
        // Each event type maps to a snackbar style. Errors go through showErrorSnackbar, success
        // uses green and info uses ultramarine, and each one shows the event's message.
        when (event) {
            is CouponEvent.ErrorEvent -> showErrorSnackbar(event.message)
            is CouponEvent.SuccessEvent -> showSnackbar(BrandColor.GREEN, event.message)
            is CouponEvent.InfoEvent -> showSnackbar(BrandColor.ULTRAMARINE, event.message)
        }
    }
    
    private fun onPromoCodeClick(code: String) {
        // Applying the coupon is handed to the view model, and this method shows no feedback
        // itself. The click is then logged under this screen's name along with the code.
        viewModel.applyCoupon(code)
        Logger.tag(screenName).log("click on promocode $code")
    }
    
    /**
     * Если клик по копи, нужно просто покопировать в буфер и отобразить снекбарик
     */
    private fun copyCodeToClipboard(code: String) {
        // The clip is labeled "coupon" and holds the raw code text. It replaces whatever was on
        // the clipboard before.
        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("coupon", code)
        clipboard.setPrimaryClip(clip)
        
        // The %s is replaced by the code, so the snackbar quotes exactly what was copied.
        val message = "Промокод «%s» скопирован".format(code)
        // Snackbar.make finds the activity's content frame from the screen's view.
        showSnackbar(message)
    }
    
    @Composable
    private fun renderContent(
        viewModel: CouponListViewModel,
        modifier: Modifier = Modifier
    ) {
        // collectAsState subscribes to the view model's state and recomposes renderState whenever
        // a new state is emitted.
        val state by viewModel.state.collectAsState()
        
        // The callbacks are wrapped in lambdas here, so the card layer only ever sees plain
        // (String) -> Unit functions that route back to this fragment.
        renderState(
            modifier = modifier,
            state = state,
            onApplyBtnClickListener = { onPromoCodeClick(it) },
            onCopyIconClickListener = { copyCodeToClipboard(it) }
        )
    }
    
}
