/*
 * Renders one of three composables from a LoadResult: nothing for Initial, a full-width BrandBar
 * for Loading, the caller's content for Success and ErrorContent for Failure.
 */
package app.dialogs

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.composeui.placeholder.ErrorContent
import app.state.LoadResult
import app.ui.components.BrandBar

@Composable
fun <T> showLoadable(context: Context, loadableResult: LoadResult<T>, onSuccess: @Composable (Modifier) -> Unit, onRefresh: () -> Unit, onSendReport: (reportData: Map<String, String>) -> Unit, modifier: Modifier = Modifier) {
    when (loadableResult) {
        is LoadResult.Initial<*> -> Unit
        is LoadResult.Loading -> {
            BrandBar(modifier.fillMaxWidth())
        }
        is LoadResult.Success -> {
            // The content receives the modifier unchanged; ErrorContent gets none of it.
            onSuccess.invoke(modifier)
        }
        is LoadResult.Failure -> {
            ErrorContent(context, loadableResult.throwable, onRefresh, onSendReport)
        }
    }
}
