/*
 * Renders a bottom sheet with an illustration and a description text from resources, below a top
 * bar whose close action pops the navigation back stack. renderContent is the hook of the base
 * bottom sheet fragment. It wraps the private Content column in a box with rounded top corners and
 * the flat base background.
 */
package ru.cynetro.chitaigorod.ui.cloudPayment

import androidx.navigation.fragment.findNavController
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.topbar.CloseTopBar
import app.typography.getDefaultTypography
import app.typography.textStyle15Line20SpacingNeg024Weight4
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableBottomSheetDialogFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

class CVCInfoBottomSheet : BaseComposableBottomSheetDialogFragment() {

    @Composable
    override fun renderContent() {
        // Clipping comes before the background in the modifier chain, so the background is painted
        // inside the rounded 4 dp top corners. Reversing the order would paint square corners.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                .background(color = BaseChGTheme.colorScheme.bgFlatBase)
        ) {
            Content()
        }
    }

    @Composable
    private fun Content() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CloseTopBar(
                title = "",
                containerColor = BaseChGTheme.colorScheme.bgFlatBase,
                titleColor = BaseChGTheme.colorScheme.base500
            ) {
                // Closing pops the navigation back stack, so the sheet has to be shown as a
                // navigation destination for findNavController to find a controller.
                findNavController().popBackStack()
            }
            Image(
                painter = painterResource(R.drawable.cvc_info_image),
                contentDescription = null
            )
            // 36 dp separates the image from the text, and the final 16 dp spacer keeps the text
            // off the bottom edge.
            Spacer(modifier = Modifier.height(36.dp))
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = stringResource(R.string.cvc_info_description),
                color = BaseChGTheme.colorScheme.base1000,
                style = getDefaultTypography().textStyle15Line20SpacingNeg024Weight4()
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
