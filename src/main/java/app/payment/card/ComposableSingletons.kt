/*
 * Holds five fixed composable lambdas, and each one shows a single string resource as Text. As
 * properties of an object, each lambda is created once and then shared, so callers pass the same
 * instance on every composition instead of allocating a new one.
 */
package app.payment.card

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.typography.getDefaultTypography
import app.typography.textStyle15Line20SpacingNeg001Weight4
import ru.cynetro.chitaigorod.R

internal object ComposableSingletons {
  val lambda1: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.cloud_pay_error_network_button)
    )
  }

  val lambda2: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.cloud_pay_error_3ds_button)
    )
  }

  /**
   * This lambda and lambda5 set an explicit style from the default typography, while lambda1,
   * lambda2 and lambda4 leave Text with its default style.
   */
  val lambda3: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.cloud_pay_error_3ds_back_button),
        style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4()
    )
  }

  val lambda4: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.cloud_pay_error_back_button)
    )
  }

  val lambda5: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.cloud_pay_error_back_button_alt),
        style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4()
    )
  }
}
