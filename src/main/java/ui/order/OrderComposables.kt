/*
 * Holds reusable composable lambdas that emit a spacer of fixed height or a thin themed divider as
 * items in a lazy list scope. Each value is created once inside the object, so callers can pass
 * the same lambda instance to every item call that needs that gap or separator.
 */
package ui.order

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

object OrderComposables {
    val spacer24Lambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
    }

    val spacer16Lambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }

    val dividerLambda: @Composable LazyItemScope.() -> Unit = {
        Divider(color = BaseChGTheme.colorScheme.base100, thickness = 1.dp)
    }

    /**
     * Same 16 dp spacer as spacer16Lambda, kept as a separate instance.
     */
    val spacer16LambdaB: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }

    val spacer16LambdaC: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }

    val dividerLambdaB: @Composable LazyItemScope.() -> Unit = {
        Divider(color = BaseChGTheme.colorScheme.base100, thickness = 1.dp)
    }

    val spacer36Lambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(36.dp))
    }
}
