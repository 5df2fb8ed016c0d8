/*
 * Wraps the Material RangeSlider in brand colours for picking a lower and an upper bound within
 * valueRange. It keeps no state of its own, so the caller must pass each range from onValueChange
 * back in as value. onValueChangeFinished fires when the interaction ends, so the caller can
 * commit the range there.
 */
package app.ui.slider

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.RangeSlider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BrandSlider(
    valueRange: ClosedFloatingPointRange<Float>,
    value: ClosedFloatingPointRange<Float>,
    onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
    onValueChangeFinished: () -> Unit,
) {

    RangeSlider(
        value = value,
        onValueChange = {
            onValueChange(it)
        },
        valueRange = valueRange,
        steps = 0,
        onValueChangeFinished = onValueChangeFinished,
        colors = SliderDefaults.colors(
            thumbColor = BaseChGTheme.colorScheme.brandBlue500,
            activeTrackColor = BaseChGTheme.colorScheme.brandBlue200,
            inactiveTrackColor = BaseChGTheme.colorScheme.base100,
        ),
    )
}
