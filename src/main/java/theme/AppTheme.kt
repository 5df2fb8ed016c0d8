package theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.typography.AppTypography
import app.typography.bodyL
import app.typography.defaultTypography
import app.typography.heading
import app.typography.title
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.composeui.theme.base.ChGColorScheme

/**
 * The campaign screens' theme (receipt campaign landing and invoice): light text on a dark
 * background, so it is the kit's BaseChGTheme with the dark scheme, read under the names those
 * screens use.
 */
object AppTheme {
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = AppColors(BaseChGTheme.colorScheme)
}

class AppColors(scheme: ChGColorScheme) {
    val background: Color = scheme.bgFlatBase
    val base0: Color = scheme.base0
    val brand500: Color = scheme.red500
    val brandBlue500: Color = scheme.brandBlue500
}

@Composable
fun AppTheme(content: @Composable () -> Unit) = BaseChGTheme(darkTheme = true, content = content)

@Composable
fun ChGTheme(content: @Composable () -> Unit) = BaseChGTheme(darkTheme = true, content = content)

val typography: Typography
    get() = defaultTypography

fun Typography.getH6(): TextStyle = heading

/** For short screens (640dp and less): the smaller title style. */
fun Typography.getH6UnboundMulti(): TextStyle = title

fun Typography.getBodyL06Regular(): TextStyle = bodyL

fun Typography.getInputText(): TextStyle = AppTypography.input
