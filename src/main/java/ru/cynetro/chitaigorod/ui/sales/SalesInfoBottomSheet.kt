/*
 * Bottom sheet that explains sales. It holds a title bar with a close button, followed by a padded
 * block of explanatory text. A ComposeView hosts the content inside the app theme, which needs
 * MainActivity's providers. The rounded, coloured Box frames the content column, and the close
 * button's callback ends up calling dismiss().
 */
package ru.cynetro.chitaigorod.ui.sales

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.topbar.CloseTopBar
import app.typography.getDefaultTypography
import app.typography.textStyle15Line20SpacingNeg001Weight4
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.ui.main.MainActivity

/**
 * The Compose tree is built only when the view is created. The activity cast inside setContent
 * runs at composition, so the host has to be MainActivity.
 */
class SalesInfoBottomSheet : BottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                BaseChGTheme(
                    featureFlagsProvider = (requireActivity() as MainActivity).featureFlagsPublicProvider,
                    preferencesProvider = (requireActivity() as MainActivity).preferencesProvider
                ) {
                    // RoundedCornerShape(4.dp, 4.dp) fills topStart and topEnd and leaves both
                    // bottom corners at 0.dp, so only the top is rounded. clip comes before
                    // background, so the fill is painted inside that shape.
                    Box(
                        modifier = Modifier
                            .clip(
                                RoundedCornerShape(
                                    4.dp,
                                    4.dp
                                )
                            )
                            .background(BaseChGTheme.colorScheme.bgFlatBase),
                        contentAlignment = Alignment.TopCenter
                    ) {
                        // The dismissal is passed in as a lambda, so the composable does not
                        // depend on the fragment directly.
                        renderContent { dismiss() }
                    }
                }
            }
        }

    /**
     * The column lays out top to bottom and centred horizontally. Its 16.dp bottom padding keeps
     * the text clear of the sheet's lower edge.
     */
    @Composable
    private fun renderContent(closeDialog: () -> Unit) =
        Column(
            modifier = Modifier.padding(
                bottom = 16.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Its container uses the same bgFlatBase as the Box, so the top bar blends into the
            // sheet.
            CloseTopBar(
                title = stringResource(id = R.string.sales_info_title),
                containerColor = BaseChGTheme.colorScheme.bgFlatBase,
                onClose = closeDialog,
            )
            // Only this text gets horizontal padding, because the top bar handles its own insets.
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = stringResource(id = R.string.sales_info_text),
                color = BaseChGTheme.colorScheme.base1000,
                style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4(),
            )
        }
}
