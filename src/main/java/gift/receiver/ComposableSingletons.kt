package gift.receiver

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.typography.getDefaultTypography
import app.typography.textStyle15Line20SpacingNeg001Weight4
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import androidx.compose.material3.Text as Text3

// Text lambdas created once and reused.
object ComposableSingletons {
  public var lambda1: @Composable () -> Unit = {
    Text(stringResource(R.string.gift_receiver_contacts_title))
  }

  /**
   * Same string as lambda1, but a material3 Text with an explicit
   * textStyle15Line20SpacingNeg001Weight4 style.
   */
  public var lambda2: @Composable () -> Unit = {
    Text3(stringResource(R.string.gift_receiver_contacts_title), style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4())
  }

  /**
   * Same as lambda1; only the string differs.
   */
  public var lambda3: @Composable () -> Unit = {
    Text(stringResource(R.string.gift_receiver_contacts_hint))
  }

  /**
   * Unlike lambda2, this passes a color from BaseChGTheme's color scheme.
   */
  public var lambda4: @Composable () -> Unit = {
    Text3(
      stringResource(R.string.gift_receiver_contacts_hint),
      color = BaseChGTheme.colorScheme.base1000,
      style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4()
    )
  }
}
