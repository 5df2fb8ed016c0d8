/*
 * Draws a full-width row offering to book the order as a gift: a grey description filling the
 * spare width and a blue clickable label at the end. Clicking the label calls into the hosting
 * ConfirmationFragment's view model, gift section and analytics. It reads fragment.resources for
 * the logged name, so the fragment must still be attached when the click arrives.
 */
package ru.cynetro.chitaigorod.ui.createOrder.confirmation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import app.typography.getDefaultTypography
import app.typography.textStyle13Line18SpacingNeg008Weight4
import app.typography.textStyle15Line20SpacingNeg024Weight4

internal class ConfirmationContent(
    private val fragment: ConfirmationFragment,
) {

    @Composable
    @Suppress("unused")
    fun Content() {
        Row(
            modifier = Modifier.run {
                // Inside run the receiver is the Modifier companion, so the chain starts from an
                // empty modifier; background comes before padding, so the colour also covers the
                // padded area.
                fillMaxWidth()
                    .background(color = BaseChGTheme.colorScheme.bgElevatedBase)
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the description all width left after the spacer and button, so long
            // text wraps instead of pushing the button off screen.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.book_as_gift_desc),
                style = getDefaultTypography().textStyle13Line18SpacingNeg008Weight4(),
                color = BaseChGTheme.colorScheme.base500,
            )
            Spacer(Modifier.width(12.dp))
            // Only this label takes clicks, not the whole row.
            Text(
                text = stringResource(R.string.book_as_gift_button),
                modifier = Modifier.clickable { onConfirmClicked(fragment) },
                style = getDefaultTypography().textStyle15Line20SpacingNeg024Weight4(),
                color = BaseChGTheme.colorScheme.brandBlue500,
            )
        }
    }

    /**
     * Steps run in this order: clear the gift flags, reload the checkout as a changed order type,
     * then log. The logged name is the localized button label, so it varies with locale.
     */
    private fun onConfirmClicked(fragment: ConfirmationFragment) {
        fragment.checkoutViewModel.resetBonusCount()
        fragment.updateGiftSection(true)
        // fbContentType takes the fragment's screenName, tying the event to this screen.
        fragment.appAnalyticsManager.trackCustomEvent(
            fbElementName = fragment.resources.getString(R.string.book_as_gift_button),
            fbContentType = fragment.screenName
        )
    }
}
