/*
 * Shows a bottom sheet with card and payment information text under a top bar whose close button
 * dismisses it. renderContent is the entry point from the base fragment. It wraps the info column
 * in a box with rounded top corners and a flat background, and closing goes through the navigation
 * back stack.
 */
package ru.cynetro.chitaigorod.ui.cloudPayment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import app.topbar.CloseTopBar
import app.theme.resolveTextStyle
import app.typography.textStyle15Line20SpacingNeg024Weight4
import androidx.navigation.fragment.findNavController
import app.typography.getDefaultTypography
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableBottomSheetDialogFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

class CloudPaymentInfoBottomSheet : BaseComposableBottomSheetDialogFragment() {

    @Composable
    private fun renderInfoContent() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The same title color is reused for the top bar title and both text blocks, so
            // changing it recolors all three.
            val titleColor = BaseChGTheme.colorScheme.base1000
            val iconColor = BaseChGTheme.colorScheme.base500
            val backgroundColor = BaseChGTheme.colorScheme.bgFlatBase

            CloseTopBar(
                title = stringResource(R.string.card_info),
                titleColor = titleColor,
                iconColor = iconColor,
                containerColor = backgroundColor,
                onClose = remember(this@CloudPaymentInfoBottomSheet) { { dismissSheet() } }
            )

            Text(
                text = stringResource(R.string.card_info_text),
                style = resolveTextStyle(getDefaultTypography().textStyle15Line20SpacingNeg024Weight4()),
                color = titleColor,
                modifier = Modifier.padding(horizontal = 16.dp)
            )

            // A 24 dp gap separates the card text from the payment text, and a 16 dp spacer closes
            // the column at the bottom.
            Spacer(Modifier.height(24.dp))

            Text(
                text = stringResource(R.string.information_about_payment),
                style = resolveTextStyle(getDefaultTypography().textStyle15Line20SpacingNeg024Weight4()),
                color = titleColor,
                modifier = Modifier.padding(horizontal = 16.dp)
            )

            Spacer(Modifier.height(16.dp))
        }
    }

    private fun dismissSheet() {
        // Dismissal pops the back stack, so the sheet must have been opened through a
        // NavController; findNavController throws IllegalStateException when none is found.
        findNavController().popBackStack()
    }

    @Composable
    override fun renderContent() {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                .background(BaseChGTheme.colorScheme.bgFlatBase),
            contentAlignment = Alignment.Center,
        ) {
            renderInfoContent()
        }
    }
}
