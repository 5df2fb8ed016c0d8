/*
 * Shows the gift-wrap rules in a Compose bottom sheet dialog. renderContent wraps Content in a
 * themed box with rounded top corners, and both the close icon and the bottom button call dismiss.
 * Content stacks a top bar, a scrollable column of three RulesList sections and a fixed button.
 * Each RulesList turns a title id and a list of string ids into a heading and a bullet list.
 * onDialogCreated copies isDraggable onto the BottomSheetDialog behavior once the dialog exists.
 */
package ru.cynetro.chitaigorod.ui.cart.bookAsGift

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.PrimaryButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import lists.BulletList
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableBottomSheetDialogFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import app.topbar.CloseTopBar
import app.typography.appTypography
import app.typography.bodyStyle
import app.typography.titleStyle

class BookAsGiftRulesBottomSheet : BaseComposableBottomSheetDialogFragment() {

    /**
     * Lays out the sheet from top to bottom. onClose is the only exit the content offers, and it
     * is wired to both the top bar's close icon and the bottom button.
     */
    @Composable
    private fun Content(onClose: () -> Unit) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(12.dp))

            CloseTopBar(
                title = stringResource(R.string.check_rules),
                titleColor = BaseChGTheme.colorScheme.base1000,
                iconColor = BaseChGTheme.colorScheme.base500,
                containerColor = BaseChGTheme.colorScheme.bgFlatBase,
                maxLines = 2,
                onClose = onClose
            )

            Spacer(modifier = Modifier.height(12.dp))

            // weight(1f) gives the rule sections only the height left after the top bar and
            // button. Long text then scrolls inside this column while the button stays pinned
            // below it.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
            ) {
                Spacer(modifier = Modifier.height(8.dp))

                // The three sections appear in this fixed order with 28dp gaps between them. Each
                // bullet follows the order of the ids in its list.
                RulesList(
                    titleRes = R.string.what_types_of_wrapping_available,
                    contentStringResList = listOf(
                        R.string.gift_wrap_rules_1,
                        R.string.gift_wrap_rules_2,
                        R.string.gift_wrap_rules_3
                    )
                )

                Spacer(modifier = Modifier.height(28.dp))

                RulesList(
                    titleRes = R.string.how_to_place_order,
                    contentStringResList = listOf(
                        R.string.gift_wrap_place_order_1,
                        R.string.gift_wrap_place_order_2,
                        R.string.gift_wrap_place_order_3,
                        R.string.gift_wrap_place_order_4
                    )
                )

                Spacer(modifier = Modifier.height(28.dp))

                RulesList(
                    titleRes = R.string.rules_for_refunds_and_exchanges,
                    contentStringResList = listOf(
                        R.string.gift_wrap_refund_rules_1,
                        R.string.gift_wrap_refund_rules_2,
                        R.string.gift_wrap_refund_rules_3,
                        R.string.gift_wrap_refund_rules_4,
                        R.string.gift_wrap_refund_rules_5,
                        R.string.gift_wrap_refund_rules_6,
                    )
                )

                Spacer(modifier = Modifier.height(16.dp))
            }

            PrimaryButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 12.dp, bottom = 16.dp),
                onClick = onClose,
                textRes = R.string.got_it
            )
        }
    }

    /**
     * Emits a heading, a spacer and a bullet list straight into the caller's Column, so it relies
     * on that parent for vertical stacking. An empty id list passes no items to BulletList.
     */
    @Composable
    private fun RulesList(
        titleRes: Int,
        contentStringResList: List<Int>
    ) {
        val title = stringResource(id = titleRes)

        Text(
            text = title,
            color = BaseChGTheme.colorScheme.base1000,
            style = appTypography.titleStyle
        )

        Spacer(modifier = Modifier.height(8.dp))

        // map is inline, so the composable stringResource can be called inside its lambda. The
        // strings are resolved again on every recomposition.
        val contentStrings = contentStringResList.map { stringResource(it) }

        BulletList(
            items = contentStrings,
            textStyle = appTypography.bodyStyle,
            color = BaseChGTheme.colorScheme.base1000,
            modifier = Modifier.padding(start = 4.dp)
        )
    }

    @Composable
    override fun renderContent() {
        // Clipping before background keeps the fill inside the 4dp rounded top corners. The bottom
        // corners stay square.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                .background(BaseChGTheme.colorScheme.bgFlatBase)
        ) {
            Content(onClose = { dismiss() })
        }
    }

    override val isDraggable: Boolean = true

    /**
     * as? yields null when the dialog is not a BottomSheetDialog, and then nothing is set.
     * Otherwise the behavior receives the isDraggable value declared above, which is true.
     */
    override fun onDialogCreated() {
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = isDraggable
    }
}
