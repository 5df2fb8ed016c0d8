/*
 * Holds ready-made composable lambdas as object properties so callers can pass them straight into
 * slot parameters. There is a themed label text, a faded close icon, and a yellow promo Banner.
 * Each reads BaseChGTheme colours when it composes, not when the object is created.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.typography.getDefaultTypography
import app.typography.textStyle13Line18SpacingNeg002Weight3
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

object ButtonComposables {
  /**
   * The RowScope receiver means this lambda can only be invoked inside a Row-like slot. The label
   * comes from a string resource resolved during composition.
   */
  val labelContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.dashboard_services_errors_tooltipText),
        color = BaseChGTheme.colorScheme.base0,
        style = getDefaultTypography().textStyle13Line18SpacingNeg002Weight3()
    )
  }

  /**
   * A null contentDescription makes accessibility services skip this icon. The tint is
   * semanticBlack at 30% opacity.
   */
  val overlayContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = null,
        tint = BaseChGTheme.colorScheme.semanticBlack.copy(alpha = 0.3f)
    )
  }

  val promoContent: @Composable () -> Unit = {
    Banner(
        descr = "Велкам-гав! Дарим скидку 30% на первый заказ",
        backgroundColor = BaseChGTheme.colorScheme.yellow500,
        onCloseClickListener = { },
        onClick = { },
    )
  }
}
