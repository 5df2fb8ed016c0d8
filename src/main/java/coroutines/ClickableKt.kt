/*
 * Wraps Compose clickable so that a tap arriving within a set time after the previous tap is
 * dropped. singleClickable builds the modifier inside composed, keeps one cutter for the given
 * duration (default 300 ms), and sends every click through that cutter's process. Only a click the
 * cutter lets through reaches onClick. Enabled, label, role, indication and interaction source
 * pass straight to clickable.
 */
package coroutines

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.Role

/**
 * Factory on the interface's companion that returns the time-based implementation.
 */
fun MultipleEventsCutter.Companion.multipleEventsCutter(duration: Long): MultipleEventsCutter = DefaultMultipleEventsCutter(duration)

fun Modifier.singleClickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    indication: Indication? = null,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource? = null,
    duration: Long = 300L
) = composed(
    inspectorInfo = debugInspectorInfo {
        name = "clickable"
        properties["enabled"] = enabled
        properties["onClickLabel"] = onClickLabel
        properties["role"] = role
        properties["onClick"] = onClick
    }
) {

    // remember keeps the same cutter across recompositions, so its last event time persists
    // between clicks.
    val multipleEventsCutter = remember { MultipleEventsCutter.multipleEventsCutter(duration) }

    Modifier.clickable(
        enabled = enabled,
        onClickLabel = onClickLabel,
        onClick = {
            multipleEventsCutter.process {
                onClick()
            }
        },
        role = role,
        indication = indication,
        interactionSource = interactionSource ?: remember { MutableInteractionSource() }
    )
}
