package app.extensions

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import ru.cynetro.chitaigorod.R

/** What the toolbar's navigation button does, and the icon that shows it. */
enum class NavigationAction(@DrawableRes val iconRes: Int) {
    BACK(R.drawable.ic_back),
    CLOSE(R.drawable.ic_close_small),
}

/** The toolbar's background and the colour of its title and navigation icon. */
enum class ToolbarTheme(@ColorRes val backgroundRes: Int, @ColorRes val contentRes: Int) {
    WHITE(R.color.white, R.color.baseBlack),
    AZURE(R.color.brandBlue500, R.color.white),
    TRANSPARENT(R.color.transparent, R.color.baseBlack),
}

/**
 * Sets the navigation icon for [navigationAction] in the theme's colours, the title (when given)
 * and the navigation click.
 */
fun Toolbar.setupToolbar(
    navigationAction: NavigationAction,
    theme: ToolbarTheme = ToolbarTheme.AZURE,
    title: String? = null,
    onNavigationClicked: () -> Unit,
) {
    val contentColor = ContextCompat.getColor(context, theme.contentRes)
    setBackgroundColor(ContextCompat.getColor(context, theme.backgroundRes))
    navigationIcon = ContextCompat.getDrawable(context, navigationAction.iconRes)?.mutate()?.apply { setTint(contentColor) }
    setTitleTextColor(contentColor)
    title?.let { this.title = it }
    setNavigationOnClickListener { onNavigationClicked() }
}
