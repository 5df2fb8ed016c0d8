package app.ui.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/** Full-width brand-coloured button that shows only an icon. */
@Composable
fun IconPrimaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    @DrawableRes iconRes: Int,
) {
    IconTertiaryButton(
        modifier = modifier,
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = BaseChGTheme.colorScheme.brandBlue500,
            contentColor = BaseChGTheme.colorScheme.base0,
        ),
        contentPadding = contentPadding,
        iconRes = iconRes,
    )
}

/** Full-width flat button that shows only an icon, in the caller's colours. */
@Composable
fun IconTertiaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    colors: ButtonColors,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    @DrawableRes iconRes: Int,
) {
    Button(
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
        shape = RoundedCornerShape(4.dp),
        colors = colors,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        contentPadding = contentPadding,
    ) {
        Icon(painter = painterResource(iconRes), contentDescription = null)
    }
}
