package app.wanttoread

import androidx.compose.runtime.Composable
import app.dashboard.Placeholder

object WantToReadSingletons {

    /**
     * Shown by the paged list when it has no items to display.
     */
    val content: @Composable () -> Unit = { Placeholder() }

}
