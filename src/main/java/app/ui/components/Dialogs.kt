/*
 * Renders a modal confirmation dialog with a title, body text and two icon buttons stacked in one
 * column. The caller supplies both strings, both icon resources and both click callbacks, while
 * the colors default to values from the theme's color scheme. The dialog keeps no visibility state
 * of its own, so it stays on screen for as long as the caller keeps composing it.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.typography.getDefaultTypography
import app.typography.textStyle15Line20SpacingNeg001Weight4
import app.typography.textStyle18Line24Spacing002Weight3
import app.ui.buttons.IconPrimaryButton
import app.ui.buttons.IconTertiaryButton
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * iconRes is drawn on the primary button and restartIconRes on the tertiary one; buttonColors is
 * passed only to the tertiary button, so the primary button keeps its own default colors.
 */
@Composable
fun ConfirmDialog(
    title: String,
    titleColor: Color = BaseChGTheme.colorScheme.base1000,
    text: String,
    textColor: Color = BaseChGTheme.colorScheme.base1000,
    iconRes: Int,
    onClickPrimaryBtn: () -> Unit,
    restartIconRes: Int,
    buttonColors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = BaseChGTheme.colorScheme.base100,
        contentColor = BaseChGTheme.colorScheme.brandBlue500
    ),
    onClickSecondaryBtn: () -> Unit,
    backgroundColor: Color = BaseChGTheme.colorScheme.bgFlatBase
) {
    // The dialog cannot be dismissed from outside; only the buttons close it
    Dialog(onDismissRequest = { emptyAction() }) {
        // The modifier order matters: the shadow is drawn first, the rounded background is painted
        // over it, and the padding comes last, so it insets the content inside the colored panel
        // rather than around it.
        Column(
            modifier = Modifier
                .shadow(
                    elevation = 10.dp,
                    spotColor = BaseChGTheme.colorScheme.base500,
                    ambientColor = BaseChGTheme.colorScheme.base500
                )
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // The bottom padding leaves a 12dp gap between the title and the body text.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 12.dp
                    ),
                text = title,
                style = getDefaultTypography().textStyle18Line24Spacing002Weight3().copy(color = titleColor),
            )
            // The 16dp bottom padding leaves a larger gap between the body text and the buttons
            // than between the title and the body.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 16.dp
                    ),
                text = text,
                style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4().copy(color = textColor),
            )

            // Both buttons share this padding, so their content gets the same 20dp side and 11dp
            // vertical insets.
            val commonButtonContentPadding = PaddingValues(
                horizontal = 20.dp,
                vertical = 11.dp
            )

            // This button is not given fillMaxWidth, unlike the tertiary button below, so its
            // width follows its content; the 8dp bottom padding separates the two buttons.
            IconPrimaryButton(
                modifier = Modifier.padding(bottom = 8.dp),
                onClick = onClickPrimaryBtn,
                contentPadding = commonButtonContentPadding,
                iconRes = iconRes
            )

            IconTertiaryButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = onClickSecondaryBtn,
                colors = buttonColors,
                contentPadding = commonButtonContentPadding,
                iconRes = restartIconRes,
            )
        }
    }
}

/**
 * Used only as the dialog's dismiss handler, so it returns without doing anything.
 */
private fun emptyAction() {
}
