/*
 * Shows a static screen that invites the user to suggest an idea, with a header, a body text and
 * an action button stacked top to bottom inside a Scaffold under a back-navigating top bar. All
 * text comes from string resources and all colors from the theme, so the screen keeps no state of
 * its own. Its only effects beyond drawing are navigating up when back is pressed and asking the
 * hosting MainActivity to open an external link in a new intent.
 */
package ru.cynetro.chitaigorod.ui.suggestIdea

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import app.topbar.drawNavTopBar
import product.ui.TextButton
import app.deeplink.OpenType
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.ui.main.MainActivity
import app.typography.appTypography
import app.typography.bodyStyle
import app.typography.titleStyle

class SuggestIdeaFragment : BaseComposableFragment() {
    @Composable
    override fun renderScreen() {
        // systemBarsPadding keeps the content clear of the status and navigation bars. The top bar
        // and the screen background both use bgFlatBase, so they appear as one surface.
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                drawNavTopBar(
                    title = "",
                    backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
                    titleColor = BaseChGTheme.colorScheme.base900,
                    onBack = { findNavController().navigateUp() }
                )
            },
            backgroundColor = BaseChGTheme.colorScheme.bgFlatBase
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The Scaffold's paddingValues are applied before the 16 dp side margins, so the
                // text never slides under the top bar. The header and body share color base1000
                // and differ only in typography.
                Text(
                    stringResource(R.string.suggest_idea_header),
                    style = appTypography().titleStyle,
                    color = BaseChGTheme.colorScheme.base1000
                )

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    stringResource(R.string.suggest_idea_body),
                    style = appTypography().bodyStyle,
                    color = BaseChGTheme.colorScheme.base1000
                )

                // The weighted spacer takes all height left over in the column, which pushes the
                // action button down to the column's bottom edge.
                Spacer(modifier = Modifier.weight(1f))

                // The link opens only when the host activity is MainActivity; in any other host
                // the click does nothing.
                TextButton(
                    text = stringResource(R.string.suggest_idea_action),
                    showIcon = true,
                    onClick = {
                        if (activity is MainActivity) {
                            (activity as MainActivity).openLink("https://ideas.example/", OpenType.NEW_INTENT)
                        }
                    }
                )
            }
        }
    }
}
