/*
 * Registers one autofill node with Compose's autofill tree and returns a handle that requests or
 * cancels autofill for that node. Values the framework supplies are passed to onFill. The handle's
 * modifier copies the laid-out bounds into the node, and until it is applied this code never sets
 * the node's bounding box. Both the node and the handle are remembered, so request and cancel
 * always target the same node across recompositions.
 */
package app.ui.compose

import android.view.autofill.AutofillManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun rememberAutofill(
    autofillTypes: List<AutofillType> = emptyList(),
    onFill: (String) -> Unit
): AutofillHandle {
    val view = LocalView.current
    val context = LocalContext.current
    var isFillRecently = remember { false }
    // remember has no keys, so the autofillTypes and onFill from the first composition are kept
    // and later arguments are ignored.
    val autoFillNode = remember {
        AutofillNode(autofillTypes = autofillTypes, onFill = {
            isFillRecently = true
            onFill(it)
        })
    }

    val autofillTree = LocalAutofill.current
    // Runs on every recomposition; the tree keys nodes by id, so the same node is re-stored rather
    // than duplicated.
    LocalAutofillTree.current += autoFillNode

    return remember {
        object : AutofillHandle {
            private val autofillManager = context.getSystemService(AutofillManager::class.java)

            override fun request() {
                // LocalAutofill can be null when no Autofill is provided, and then request does
                // nothing.
                autofillTree?.let {
                    autofillTree.requestAutofillForNode(autoFillNode)
                }
            }

            override fun cancel() {
                autofillTree?.let {
                    autofillTree.cancelAutofillForNode(autoFillNode)
                }
            }

            override fun Modifier.autofillModifier(): Modifier {
                // then appends the positioning callback after any modifiers the caller has already
                // chained.
                return this.then(
                    Modifier.onGloballyPositioned {
                        // Keeps the node's bounding box in sync with the layout.
                        autoFillNode.boundingBox = it.boundsInWindow()
                    }
                )
            }
        }
    }
}
