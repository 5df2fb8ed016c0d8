/*
 * Renders a title and a subtitle, each as one string resource centered across the full available
 * width in the same default typography style. Both are vals in an object, so each lambda is built
 * once and can be passed wherever a () -> Unit composable slot is expected.
 */
package briroren.invoice

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.typography.getDefaultTypography
import app.typography.textStyle16Line21SpacingNeg002Weight4
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

object InvoiceComposables {
    
    val titleContent: @Composable () -> Unit = {
        Box(
            modifier        = Modifier.fillMaxWidth(),
            contentAlignment= Alignment.Center
        ) {
            Text(
                text    = stringResource(R.string.briroren_invoice_title),
                color   = BaseChGTheme.colorScheme.base0.copy(
                    alpha = 0.3f
                ),
                style   = getDefaultTypography().textStyle16Line21SpacingNeg002Weight4()
            )
        }
    }

    val subtitleContent: @Composable () -> Unit ={
        Box(
            modifier        = Modifier.fillMaxWidth(),
            contentAlignment= Alignment.Center
        ) {
            Text(
                text    = stringResource(R.string.briroren_invoice_subtitle),
                style   = getDefaultTypography().textStyle16Line21SpacingNeg002Weight4()
            )
        }
    }
}
