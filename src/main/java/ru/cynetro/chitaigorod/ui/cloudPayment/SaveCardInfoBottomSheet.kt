/*
 * Shows a bottom sheet about saving a card: a title with a close icon, then two paragraphs of text
 * from string resources. The base dialog fragment calls renderContent, which draws the sheet
 * surface and passes a close callback to the private content composable. The callback pops the
 * fragment's navigation back stack, removing its top entry. The content composable never calls
 * navigation itself; it only invokes the callback it receives.
 */
package ru.cynetro.chitaigorod.ui.cloudPayment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableBottomSheetDialogFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import app.typography.bodyStyle
import app.typography.titleStyle
import app.typography.appTypography as typography

class SaveCardInfoBottomSheet : BaseComposableBottomSheetDialogFragment() {

    @Composable
    override fun renderContent() {
        // Sheet background with rounded top corners only
        Box(
            Modifier
                .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                .background(BaseChGTheme.colorScheme.bgFlatBase)
        ) {
            RenderCardInfoContent(onClose = { findNavController().popBackStack() })
        }
    }

    @Composable
    private fun RenderCardInfoContent(onClose: () -> Unit) {
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.height(16.dp))
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                // Weight 1f gives the title the width left after the spacer and icon, so a long
                // title wraps instead of pushing the close icon out of the row.
                Text(
                    text = stringResource(R.string.title_save_card_info),
                    style = typography.titleStyle,
                    color = BaseChGTheme.colorScheme.base1000,
                    modifier = Modifier.weight(1f)
                )
                Spacer(Modifier.width(12.dp))
                // The icon is the tap target; a click invokes onClose, which in this fragment pops
                // the back stack.
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    modifier = Modifier.clickable { onClose() },
                    tint = BaseChGTheme.colorScheme.base500,
                )
            }
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.text_save_card_info_path_1),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = typography.bodyStyle,
                color = BaseChGTheme.colorScheme.base1000
            )
            // This 24dp gap separates the two paragraphs more widely than the 16dp gaps above the
            // header, below it and at the bottom.
            Spacer(Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.text_save_card_info_path_2),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = typography.bodyStyle,
                color = BaseChGTheme.colorScheme.base1000
            )
            // Keeps the last paragraph off the bottom edge of the sheet, matching the 16dp space
            // at the top.
            Spacer(Modifier.height(16.dp))
        }
    }
}
