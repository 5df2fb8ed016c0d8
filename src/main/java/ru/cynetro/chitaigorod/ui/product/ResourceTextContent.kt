/*
 * Renders the string resource named by resId as brand-blue text in one fixed typography style. The
 * id is resolved during composition, so an id with no matching string fails at that point.
 */
package ru.cynetro.chitaigorod.ui.product

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import app.typography.defaultTypography as appTypography
import app.typography.textStyle13Line18SpacingNeg002Weight3

internal class ResourceTextContent(private val resId: Int) {

    @Composable
    fun renderResourceText() {
        Text(
            text = stringResource(this@ResourceTextContent.resId),
            color = BaseChGTheme.colorScheme.brandBlue500,
            style = appTypography.textStyle13Line18SpacingNeg002Weight3()
        )
    }
}
