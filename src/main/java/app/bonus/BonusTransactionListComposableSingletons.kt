/*
 * Holds two lazy-list item lambdas that each emit a vertical Spacer, 8 dp and 32 dp tall; both are
 * var, so callers can replace them.
 */
package app.bonus

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object BonusTransactionListComposableSingletons {
    var spacer8Lambda: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(8.dp)) }
    var spacer32Lambda: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(32.dp)) }
}
