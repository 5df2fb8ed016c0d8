/*
 * Keeps composable lambdas in singleton objects, so callers that pass them reuse the same
 * instances instead of creating new ones. Each lambda calls draw() on its own object. One draws a
 * 24dp chat icon tinted with the theme's base0. The other two render CartProductSwipeable for
 * previewCartItem.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

object ComposableCache {
    // Создаем лямбды один раз при загрузке класса
    val iconLambda: @Composable () -> Unit = { IconContent.draw() }
    
    /**
     * A and B have identical bodies but are separate objects, so their lambdas are distinct
     * instances.
     */
    val cartContentLambdaA: @Composable () -> Unit = { CartContentA.draw() }
    val cartContentLambdaB: @Composable () -> Unit = { CartContentB.draw() }
}

object IconContent {
    @Composable
    fun draw() {
        Icon(
            painter = painterResource(id = R.drawable.ic_ch_chat),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = BaseChGTheme.colorScheme.base0,
        )
    }
}

object CartContentA {
    @Composable
    fun draw() {
        val product = previewCartItem
        // Every callback is empty, so any interaction the item reports has no effect.
        CartProductSwipeable(
            product = product,
            enabled = false,
            onProductClick = { },
            onIncrement = {},
            onDecrement = {},
            onRemove = {},
            onFavoriteToggle = { },
            onSelect = { },
            onClear = { },
            onRetry = { },
        )
    }
}

object CartContentB {
    @Composable
    fun draw() {
        val product = previewCartItem
        CartProductSwipeable(
            product = product,
            enabled = false,
            onProductClick = { },
            onIncrement = {},
            onDecrement = {},
            onRemove = {},
            onFavoriteToggle = { },
            onSelect = { },
            onClear = { },
            onRetry = { },
        )
    }
}
