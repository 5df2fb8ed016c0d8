package product.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * The flat button the product buttons are drawn with: no elevation in any state.
 */
@Composable
fun BaseButton(
    modifier: Modifier,
    onClick: () -> Unit,
    colors: ButtonColors,
    contentPadding: PaddingValues,
    enabled: Boolean,
    content: @Composable RowScope.() -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
        colors = colors,
        contentPadding = contentPadding,
        content = content,
    )
}

/**
 * A BaseButton showing one icon, tinted with the given content colour.
 */
@Composable
fun BaseIconButton(
    modifier: Modifier,
    onClick: () -> Unit,
    @DrawableRes iconRes: Int,
    colors: ButtonColors,
    contentPadding: PaddingValues,
    enabled: Boolean,
    textStyle: TextStyle,
    contentColor: Color,
) {
    BaseButton(modifier, onClick, colors, contentPadding, enabled) {
        Icon(painter = painterResource(iconRes), contentDescription = null, tint = contentColor)
    }
}

/**
 * A BaseButton with a string resource as its label.
 */
@Composable
fun drawTextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    @StringRes text: Int,
    colors: ButtonColors,
    contentPadding: PaddingValues,
    textStyle: TextStyle,
) {
    BaseButton(modifier, onClick, colors, contentPadding, enabled = true) {
        Text(text = stringResource(text), style = textStyle)
    }
}
