/*
 * Links a composable's focus to an AutofillHandle and reports whether the composable is fully
 * inside a vertical bound. applyHandler runs the handler's autofillModifier with the receiver
 * modifier as its receiver. The focus extension calls request when the node gains focus and cancel
 * for every other focus state. The visibility extension recomputes its result after each global
 * positioning pass and passes it to the callback each time.
 */
package app.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.focus.onFocusChanged
import app.ui.compose.AutofillHandle

fun Modifier.applyHandler(handler: AutofillHandle) = with(handler) { this@applyHandler.autofillModifier() }

fun Modifier.onFocusChanged(handler: AutofillHandle): Modifier {
  return then(
      Modifier.onFocusChanged { focusState -> focusState.requestOrCancel(handler) }
  )
}

private fun FocusState.requestOrCancel(
  handler: AutofillHandle
) {
  // Any focus callback for a node that is not focused calls cancel, so cancel can run without an
  // earlier request.
  if (isFocused) {
    handler.request()
  } else {
    handler.cancel()
  }
}

fun Modifier.onFullyVisibleChanged(
  screenHeight: Float,
  isFullyVisibleChange: (Boolean) -> Unit
): Modifier =
  then(Modifier.onGloballyPositioned { coordinates -> screenHeight.reportFullyVisible(isFullyVisibleChange, coordinates) })

// Reports whether the element lies vertically between the root's top and the given screen height.
private fun Float.reportFullyVisible(
  isFullyVisibleChange: (Boolean) -> Unit,
  coordinates: LayoutCoordinates
) {
  val visibleHeight = coordinates.size.height
  val offsetToViewportTop = coordinates.positionInRoot().y
  // With a bound of 800, an element at y 600 with height 150 ends at 750 and reports true. At y
  // 700 it ends at 850 and reports false. Any negative y also reports false.
  isFullyVisibleChange(offsetToViewportTop >= 0 && visibleHeight + offsetToViewportTop <= this)
}
