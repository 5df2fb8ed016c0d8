/*
 * Shows a bottom sheet where the user marks the order as a gift, optionally adds gift wrap, and
 * then applies both choices to the cart. The sheet's own view model holds the two toggle flags and
 * the wrap loading state. onCreate seeds the flags from the navigation arguments, renderContent
 * collects the state flow and passes it down with callbacks, and toggling changes only the sheet's
 * view model. Apply reads the latest flags and hands them to the cart view model, which is
 * obtained through a store provider given the cartFragment destination id. Most user actions also
 * pass a string resource id through showMessage to analytics.
 */
package ru.cynetro.chitaigorod.ui.cart.bookAsGift

import android.graphics.Bitmap
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.navArgs
import buttons.ApplyButton
import app.image2.loadBitmap
import coroutines.singleClickable
import ui.checkbox2.Checkbox
import app.ui.giftsheet.BookAsGiftBottomSheetArgs
import app.extensions.formatPrice
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableBottomSheetDialogFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.remote.response.GiftWrapResult
import ru.cynetro.chitaigorod.ui.cart.CartViewModel
import app.ui.coupon.CheckboxRow
import app.topbar.CloseTopBar
import app.typography.getDefaultTypography
import app.typography.textStyle13Line18SpacingNeg008Weight4
import app.typography.textStyle14Line19SpacingNeg002Weight3
import app.typography.textStyle15Line20SpacingNeg001Weight4
import app.typography.textStyle15Line20SpacingNeg024Weight42
import app.typography.textStyle16Line21SpacingNeg002Weight4
import fragment.viewmodels.BottomSheetFactoryProvider
import fragment.viewmodels.BottomSheetNavStoreProvider
import fragment.viewmodels.BottomSheetStoreProvider

class BookAsGiftBottomSheet : BaseComposableBottomSheetDialogFragment() {
    /**
     * Navigation arguments with the initial isChecked and isGiftWrapChecked values; they are read
     * only in onCreate, on first creation.
     */
    private val args: BookAsGiftBottomSheetArgs by navArgs()
    /**
     * Owns BookAsGiftScreenState, which renderContent observes and the toggle callbacks mutate.
     */
    private val bookAsGiftViewModel: BookAsGiftViewModel by createViewModelLazy(
        BookAsGiftViewModel::class,
        BottomSheetStoreProvider(this),
        factoryProducer = BottomSheetFactoryProvider(this),
    )
    /**
     * Reached only from onApply, so the cart is not touched until the user confirms.
     */
    private val cartViewModel: CartViewModel by createViewModelLazy(
        CartViewModel::class,
        BottomSheetNavStoreProvider(this, R.id.cartFragment),
        factoryProducer = BottomSheetFactoryProvider(this),
    )

    @Composable
    override fun renderContent() {
        // Each new state emitted by the view model recomposes the sheet with the new screenState.
        val screenState by bookAsGiftViewModel.stateFlow.collectAsState()
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                .background(BaseChGTheme.colorScheme.bgFlatBase)
        ) {
            // Close and Apply both dismiss the sheet, but only Apply writes to the cart. Apply
            // reads stateFlow.value instead of the screenState captured here, so it sends the
            // flags as they are at click time. The main toggle logs a message and tracks checked;
            // the wrap toggle tracks the package choice only.
            BookAsGiftContent(
                screenState,
                onClose = {
                    showMessage(R.string.book_as_gift_back)
                    dismiss()
                },
                bookAsGiftIsCheckedChange = { checked ->
                    bookAsGiftViewModel.setBookAsGiftChecked(checked)
                    showMessage(R.string.book_as_gift_main_switch)
                    appAnalyticsManager.trackChecked(checked)
                },
                giftWrapIsCheckedChange = { checked ->
                    bookAsGiftViewModel.setGiftWrapChecked(checked)
                    appAnalyticsManager.trackPackage(checked)
                },
                onApply = {
                    cartViewModel.updateGiftWrap(
                        bookAsGiftViewModel.stateFlow.value.isBookAsGiftChecked,
                        bookAsGiftViewModel.stateFlow.value.isGiftWrapChecked,
                    )
                    showMessage(R.string.book_as_gift_cart_updated)
                    dismiss()
                }
            )
        }
    }

    /**
     * Stateless layout driven by screenState and the callbacks. The top bar stays fixed while the
     * inner column scrolls.
     */
    @Composable
    private fun BookAsGiftContent(
        screenState: BookAsGiftScreenState,
        onClose: () -> Unit,
        bookAsGiftIsCheckedChange: (Boolean) -> Unit,
        giftWrapIsCheckedChange: (Boolean) -> Unit,
        onApply: () -> Unit,
    ) {
        Column {
            CloseTopBar(
                title = stringResource(R.string.book_as_gift_title),
                titleColor = BaseChGTheme.colorScheme.base1000,
                iconColor = BaseChGTheme.colorScheme.base500,
                containerColor = BaseChGTheme.colorScheme.bgFlatBase,
                onClose = onClose
            )
            Spacer(modifier = Modifier.height(4.dp))
            // verticalScroll is applied before padding, so the 16dp horizontal inset is inside the
            // scrolled content.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
            ) {
                Text(
                    text = stringResource(R.string.book_as_gift_sheet_title),
                    color = BaseChGTheme.colorScheme.base1000,
                    style = getDefaultTypography().textStyle16Line21SpacingNeg002Weight4(),
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = stringResource(R.string.book_as_gift_sheet_subtitle),
                    color = BaseChGTheme.colorScheme.base500,
                    style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4(),
                )
                Spacer(modifier = Modifier.height(8.dp))
                // singleClickable routes the tap to onGiftWrapInfoClick, which logs the link text
                // and navigates away.
                Text(
                    text = stringResource(R.string.book_as_gift_sheet_info_link),
                    modifier = Modifier.singleClickable(onClick = { onGiftWrapInfoClick() }),
                    color = BaseChGTheme.colorScheme.brandBlue500,
                    style = getDefaultTypography().textStyle14Line19SpacingNeg002Weight3(),
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Main gift toggle; its checked value also gates whether the wrap row below is
                // enabled.
                CheckboxRow(
                    checked = screenState.isBookAsGiftChecked,
                    onCheckedChanged = bookAsGiftIsCheckedChange,
                )
                Spacer(modifier = Modifier.height(12.dp))
                Divider(
                    color = BaseChGTheme.colorScheme.base100,
                    thickness = 1.dp,
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Chooses the wrap section from giftWrapState. Loading shows a 20dp spinner with
                // 26dp above and below it. Data shows the priced row. Error shows the row without
                // an item and with the checkbox disabled.
                when (val state = screenState.giftWrapState) {
                    is BookAsGiftScreenState.GiftWrapState.Loading -> {
                        Spacer(modifier = Modifier.height(26.dp))
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(20.dp)
                                .align(Alignment.CenterHorizontally),
                            color = BaseChGTheme.colorScheme.ultramarine500,
                            strokeWidth = 2.dp,
                        )
                        Spacer(modifier = Modifier.height(26.dp))
                    }

                    is BookAsGiftScreenState.GiftWrapState.Data -> {
                        // Wrap availability follows the main toggle. For example, with
                        // isBookAsGiftChecked false the checkbox is disabled and the texts drop to
                        // 0.5 alpha, even if isGiftWrapChecked is still true.
                        GiftWrapRow(
                            item = state.wrapItem,
                            isChecked = screenState.isGiftWrapChecked,
                            isAvailable = screenState.isBookAsGiftChecked,
                            isError = false,
                            onCheckedChange = giftWrapIsCheckedChange,
                        )
                        // Preview of the chosen gift wrap, shown only when it is applied
                        if (screenState.isGiftWrapChecked && screenState.isBookAsGiftChecked) {
                            // The preview needs both flags true, so unchecking the main toggle
                            // hides it without clearing the wrap flag.
                            Spacer(modifier = Modifier.height(2.dp))
                            // Stays null until loadBitmap returns a bitmap, and while it is null
                            // no image is drawn.
                            var bitmap by remember { mutableStateOf<Bitmap?>(null) }
                            bitmap = loadBitmap(state.wrapItem.image)
                            // Draws the wrap image at full width with its height scaled to keep
                            // the aspect ratio, inside a blue 1.5dp border.
                            bitmap?.let { loaded ->
                                Image(
                                    bitmap = loaded.asImageBitmap(),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(4.dp))
                                        .border(1.5.dp, BaseChGTheme.colorScheme.brandBlue500)
                                        .fillMaxWidth(),
                                    alignment = Alignment.Center,
                                    contentScale = ContentScale.FillWidth,
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(4.dp))
                    }

                    is BookAsGiftScreenState.GiftWrapState.Error -> {
                        // isAvailable is false here, so the checkbox is disabled whatever
                        // isChecked holds, and no price line is shown.
                        GiftWrapRow(
                            item = null,
                            isChecked = screenState.isGiftWrapChecked,
                            isAvailable = false,
                            isError = true,
                            onCheckedChange = giftWrapIsCheckedChange,
                        )
                    }
                }
                // Without isApplyButtonVisible there is no Apply button, and the only way out of
                // the sheet is close.
                if (screenState.isApplyButtonVisible) {
                    Spacer(modifier = Modifier.height(8.dp))
                    // The button label uses the same string resource that onApply sends to
                    // showMessage.
                    ApplyButton(
                        modifier = Modifier.padding(top = 12.dp, bottom = 16.dp),
                        onApply = onApply,
                        textRes = R.string.book_as_gift_cart_updated,
                    )
                }
            }
        }
    }

    /**
     * Row with the title, an optional second line and a checkbox. The title and price dim to 0.5
     * alpha when isAvailable is false, and the checkbox is enabled only when isAvailable is true.
     */
    @Composable
    private fun GiftWrapRow(
        item: GiftWrapResult.GiftWrapItem?,
        isChecked: Boolean,
        isAvailable: Boolean,
        isError: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Row(
            modifier = modifier
                .padding(vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all width left after the 12dp spacer and the
            // checkbox, which keeps the checkbox at the end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.book_as_gift_gift_wrap),
                    color = BaseChGTheme.colorScheme.base1000.copy(
                        alpha = if (isAvailable) 1f else 0.5f
                    ),
                    style = getDefaultTypography().textStyle15Line20SpacingNeg024Weight42(),
                )
                Spacer(modifier = Modifier.height(2.dp))
                // The error line takes priority over the price. If isError is false and item is
                // null, the row shows only the title.
                when {
                    isError -> {
                        Text(
                            text = stringResource(R.string.gift_warp_error),
                            color = BaseChGTheme.colorScheme.red500.copy(alpha = 0.5f),
                            style = getDefaultTypography().textStyle13Line18SpacingNeg008Weight4(),
                        )
                    }
                    // Shows the item's price through formatPrice, dimmed the same way as the title
                    // when unavailable.
                    item != null -> {
                        Text(
                            text =
                            item.price.formatPrice(),
                            color = BaseChGTheme.colorScheme.base500.copy(
                                alpha = if (isAvailable) 1f else 0.5f
                            ),
                            style = getDefaultTypography().textStyle13Line18SpacingNeg008Weight4(),
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            Checkbox(
                checked = isChecked,
                enabled = isAvailable,
                onCheckedChanged = onCheckedChange
            )
        }
    }

    /**
     * Nothing is displayed here: the string resource is resolved and passed to
     * appAnalyticsManager.trackError. buttonName must be a string resource id, or getString throws
     * Resources.NotFoundException.
     */
    fun showMessage(buttonName: Int) {
        // Called from onClose, the main toggle, onApply and the info link; the wrap toggle does
        // not call it.
        appAnalyticsManager.trackError(resources.getString(buttonName))
    }

    /**
     * Logs the link text first, then navigates using the value returned by
     * BookAsGiftSheetStyle.createBackground().
     */
    private fun onGiftWrapInfoClick() {
        showMessage(R.string.book_as_gift_sheet_info_link)
        // Runs after showMessage, so the tap is logged before navigation starts.
        navigate(BookAsGiftSheetStyle.createBackground())
    }

    /**
     * When savedInstanceState is not null, updateChecks is skipped and the view model's current
     * flags are left as they are rather than reset to the arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation, seeds both toggles from the navigation arguments before renderContent
        // first collects the state.
        if (savedInstanceState == null) {
            bookAsGiftViewModel.updateChecks(args.isChecked, args.isGiftWrapChecked)
        }
    }
}
