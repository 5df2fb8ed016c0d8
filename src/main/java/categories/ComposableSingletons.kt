/*
 * Holds composable lambdas as single shared instances, so each use refers to the same lambda
 * object instead of a new one. paddedScaffoldLambda takes the scaffold's inner padding and fills
 * the space with a themed surface. Its content is lambdaBody3, which draws nothing.
 */
package categories

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * Non-capturing [@Composable] lambdas kept as shared singletons.
 */
object ComposableSingletons {
    /**
     * Fixed text with no parameters, so one instance can serve every caller.
     */
    val notFoundTextLambda: @Composable () -> Unit = {
        Text(
            text = "Найти книгу или товар"
        )
    }
    /**
     * The padding modifier follows fillMaxSize, so the content is inset by the scaffold's inner
     * padding within the full area.
     */
    val paddedScaffoldLambda: @Composable (PaddingValues) -> Unit = { innerPadding: PaddingValues ->
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            color = BaseChGTheme.colorScheme.bgFlatBase,
            content = ComposableSingletons.lambdaBody3
        )
    }
    val lambdaBody2: @Composable () -> Unit = {
    }
    val lambdaBody3: @Composable () -> Unit = {
    }
    val lambdaBody5: @Composable () -> Unit = {
    }
    val lambdaBody6: @Composable () -> Unit = {
    }
    val lambdaBody7: @Composable () -> Unit = {
    }
}
