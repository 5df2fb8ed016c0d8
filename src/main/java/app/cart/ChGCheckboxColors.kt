/*
 * Supplies the colors a Material checkbox reads for its checkmark, box fill and border, choosing
 * among the constructor colors by the enabled flag and the ToggleableState. When enabled, color
 * changes are animated with a short tween; when disabled, the chosen color is returned as plain
 * state so it changes at once. Each method is a composable, so the animation state it remembers
 * belongs to the place in the composition where it is called.
 */
package app.cart

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Immutable
class ChGCheckboxColors(
    private val checkedCheckmarkColor: Color,
    private val uncheckedCheckmarkColor: Color,
    private val checkedBoxColor: Color,
    private val uncheckedBoxColor: Color,
    private val disabledCheckedBoxColor: Color,
    private val disabledUncheckedBoxColor: Color,
    private val disabledIndeterminateBoxColor: Color,
    private val checkedBorderColor: Color,
    private val uncheckedBorderColor: Color,
    private val disabledBorderColor: Color,
    private val disabledIndeterminateBorderColor: Color,
) : CheckboxColors {

    private val boxSize: Dp = 24.dp
    private val borderWidth: Dp = 2.dp
    private val checkmarkSize: Dp = 20.dp
    private val checkmarkStrokeWidth = 2.dp

    private val boxStrokeWidth = 2.dp

    /**
     * Tween lengths in milliseconds for the color animations below.
     */
    private val uncheckedDurationMillis = 50
    private val checkedDurationMillis = 100
    private val indeterminateDurationMillis = 100
    /**
     * The checkmark uses unchecked color only for Off; On and Indeterminate share the checked
     * color, and enabled plays no part. Duration is checkedDurationMillis (100 ms) when the new
     * state is Off and uncheckedDurationMillis (50 ms) otherwise, so Off to On fades over 50 ms.
     */
    @Composable
    override fun checkmarkColor(state: ToggleableState) =
        animateColorAsState(
            if (state == ToggleableState.Off) uncheckedCheckmarkColor else checkedCheckmarkColor,
            tween(if (state == ToggleableState.Off) checkedDurationMillis else uncheckedDurationMillis)
        )

    @Composable
    override fun boxColor(enabled: Boolean, state: ToggleableState): State<Color> {
        // While enabled, Indeterminate fills like On; only Off uses the unchecked fill.
        val target = if (enabled) {
            when (state) {
                ToggleableState.On, ToggleableState.Indeterminate -> checkedBoxColor
                ToggleableState.Off -> uncheckedBoxColor
            }
        } else {
            // Disabled gives each of the three states its own fill color.
            when (state) {
                ToggleableState.On -> disabledCheckedBoxColor
                ToggleableState.Off -> disabledUncheckedBoxColor
                ToggleableState.Indeterminate -> disabledIndeterminateBoxColor
            }
        }
        // If not enabled 'snap' to the disabled state, as there should be no animations between
        // states
        return if (enabled) {
            // Uses the same duration rule as the checkmark, e.g. turning On to Off eases the fill
            // over 100 ms.
            animateColorAsState(
                target,
                tween(if (state == ToggleableState.Off) checkedDurationMillis else uncheckedDurationMillis)
            )
        } else {
            // Returns the latest target wrapped as State with no animation, so the disabled fill
            // is shown on the same frame the state changes.
            rememberUpdatedState(target)
        }
    }

    @Composable
    override fun borderColor(enabled: Boolean, state: ToggleableState): State<Color> {
        val target = if (enabled) {
            when (state) {
                ToggleableState.On, ToggleableState.Indeterminate -> checkedBorderColor
                ToggleableState.Off -> uncheckedBorderColor
            }
        } else {
            when (state) {
                // Disabled On and Off share one border color; only Indeterminate gets a separate
                // one.
                ToggleableState.On, ToggleableState.Off -> disabledBorderColor
                ToggleableState.Indeterminate -> disabledIndeterminateBorderColor
            }
        }
        // If not enabled 'snap' to the disabled state, as there should be no animations between
        // states
        return if (enabled) {
            // Border animation follows the same rule as the fill: 100 ms toward Off, 50 ms toward
            // On or Indeterminate.
            animateColorAsState(
                targetValue = target,
                animationSpec = tween(if (state == ToggleableState.Off) checkedDurationMillis else uncheckedDurationMillis)
            )
        } else {
            rememberUpdatedState(target)
        }
    }

}
