/*
 * Collects parameterless composable lambdas for a gift certificate form: an info line, a title, a
 * hint, two small close icons and a padded column of four instruction lines. All wording comes
 * from string resources, so text changes belong in the resources rather than here. Colors and text
 * styles are read from `BaseChGTheme` and `defaultTypography` each time a lambda is composed. They
 * are stored as values, not functions, so they can be passed as-is to any slot typed `@Composable
 * () -> Unit`.
 */
package app.giftcertificate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import app.typography.defaultTypography
import app.typography.textStyle11Line16SpacingNeg001Weight4
import app.typography.textStyle15Line20SpacingNeg001Weight4
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.R

object GiftCertificateContent {

    val infoText: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.part_payment_year_gift_certificate_info),
            style = defaultTypography.textStyle15Line20SpacingNeg001Weight4()
        )
    }

    /**
     * `titleText` and `hintText` set no style or color, so they inherit the text style and content
     * color that the enclosing slot provides. Only `infoText` fixes its own style.
     */
    val titleText: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.part_payment_year_gift_certificate_title))
    }

    val hintText: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.part_payment_year_gift_certificate_item_hint))
    }

    /**
     * A `null` content description marks the icon as decorative for accessibility. It is tinted
     * `base400` at 16 dp.
     */
    val trailingIcon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.size(16.dp),
            imageVector = Icons.Filled.Close,
            contentDescription = null,
            tint = BaseChGTheme.colorScheme.base400,
        )
    }

    /**
     * Draws the same vector with the same size and tint as `trailingIcon`, but is a separate
     * value, so editing one does not change the other.
     */
    val leadingIcon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.size(16.dp),
            imageVector = Icons.Filled.Close,
            contentDescription = null,
            tint = BaseChGTheme.colorScheme.base400
        )
    }

    /**
     * `Arrangement.Top` and `Alignment.Start` repeat Column's defaults. The padding puts 16 dp on
     * the sides and 12 dp above and below the whole block.
     */
    val infoColumn: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The first instruction has no start padding, while the next three are padded 4 dp, so
            // lines two to four sit slightly to the right of it.
            Text(
                text = stringResource(id = R.string.part_payment_year_gift_certificate_instruction_1),
                color = BaseChGTheme.colorScheme.base1000,
                style = defaultTypography.textStyle11Line16SpacingNeg001Weight4()
            )
            // Three 8 dp spacers separate four lines, so the gaps add 24 dp to the column's height
            // beyond the text itself.
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.part_payment_year_gift_certificate_instruction_2),
                modifier = Modifier.padding(start = 4.dp),
                color = BaseChGTheme.colorScheme.base1000,
                style = defaultTypography.textStyle11Line16SpacingNeg001Weight4()
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.part_payment_year_gift_certificate_instruction_3),
                modifier = Modifier.padding(start = 4.dp),
                color = BaseChGTheme.colorScheme.base1000,
                style = defaultTypography.textStyle11Line16SpacingNeg001Weight4()
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.part_payment_year_gift_certificate_instruction_4),
                modifier = Modifier.padding(start = 4.dp),
                color = BaseChGTheme.colorScheme.base1000,
                style = defaultTypography.textStyle11Line16SpacingNeg001Weight4()
            )
        }
    }
}
