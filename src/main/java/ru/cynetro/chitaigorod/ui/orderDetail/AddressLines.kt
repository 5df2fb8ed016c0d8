/*
 * Emits up to three address lines as identically styled Text elements into whatever layout the
 * caller places Content in. Any line that is null or empty is skipped, so no blank rows appear.
 */
package ru.cynetro.chitaigorod.ui.orderDetail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import app.typography.getDefaultTypography
import app.typography.textStyle14Line19SpacingNeg001Weight4

class AddressLines(
    private val line1: String?,
    private val line2: String?,
    private val line3: String?
) {

    @Composable
    fun Content() {
        // Each line is checked on its own, so line2 still shows when line1 is missing. Lines
        // always appear in the order line1, line2, line3.
        if (!line1.isNullOrEmpty()) {
            Text(
              text = line1,
              color = BaseChGTheme.colorScheme.base1000,
              style = getDefaultTypography().textStyle14Line19SpacingNeg001Weight4()
            )
        }

        if (!line2.isNullOrEmpty()) {
            Text(
              text = line2,
              color = BaseChGTheme.colorScheme.base1000,
              style = getDefaultTypography().textStyle14Line19SpacingNeg001Weight4()
            )
        }

        if (!line3.isNullOrEmpty()) {
            Text(
              text = line3,
              color = BaseChGTheme.colorScheme.base1000,
              style = getDefaultTypography().textStyle14Line19SpacingNeg001Weight4()
            )
        }
    }
}
