/*
 * Renders a titled numeric range filter with two text fields for the lower and upper bound, a
 * clear link, and a slider across the allowed bounds. Text edits go out through editMinValue and
 * editMaxValue. Entry events from each field pass through private helpers. These parse both fields
 * as Int, reset an out-of-order value to that field's own outer bound, and call onDone with from,
 * to, the truncated bounds and a flag. The slider reports through editRangeValue and
 * onRangeChangeFinished. All state is held by the caller and passed back in as fromValue, toValue,
 * startRange and endRange.
 */
package app.search

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import app.typography.defaultTypography
import app.typography.textStyle13Line18SpacingNeg001Weight4
import app.typography.textStyle13Line18SpacingNeg002Weight3
import app.typography.textStyle15Line20SpacingNeg001Weight4
import app.ui.slider.BrandSlider
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

// Entry in the max field; an end below the current minimum is reset to the upper bound.
private fun onRangeEndEntry(
    onDone: (Int?, Int?, Int, Int, Boolean) -> Unit,
    fromValue: TextFieldValue?,
    maxValue: Double,
    minValue: Double,
    toEnd: String
) {
    // from is passed through as parsed, so a blank or non-numeric min field reports null rather
    // than minValue.
    val from = fromValue?.text?.toIntOrNull()
    // The reset needs both sides to parse. toIntOrNull gives null for empty text, non-digits or
    // values beyond Int range, and then the typed end is passed on unchecked, possibly null.
    // Example: from 50, typed end 30 and maxValue 1000.0 give 1000, while a typed end of 80 stays
    // 80.
    val newEndValue = if (fromValue?.text?.toIntOrNull() != null && toEnd.toIntOrNull() != null) {
        if (toEnd.toIntOrNull()!! < fromValue.text.toIntOrNull()!!) maxValue.toInt() else toEnd.toIntOrNull()
    } else {
        toEnd.toIntOrNull()
    }

    // Bounds are truncated with toInt, so a maxValue of 999.9 is reported as 999.
    onDone(
        from,
        newEndValue,
        minValue.toInt(),
        maxValue.toInt(),
        true
    )

}

// Entry in the min field; a start above the current maximum is reset to the lower bound.
private fun onRangeStartEntry(
    onDone: (Int?, Int?, Int, Int, Boolean) -> Unit,
    toValue: TextFieldValue?,
    minValue: Double,
    maxValue: Double,
    fromEnd: String
) {
    // Example: with the to field at 30 and minValue 0.0, a typed start of 50 gives 0 and a typed
    // start of 20 stays 20. A start equal to the end is kept, since the test is strict.
    val newFromValue = if (toValue?.text?.toIntOrNull() != null && fromEnd.toIntOrNull() != null) {
        if (fromEnd.toIntOrNull()!! > toValue.text.toIntOrNull()!!) minValue.toInt() else fromEnd.toIntOrNull()
    } else {
        fromEnd.toIntOrNull()
    }

    // The end is reparsed from the current field text and is not checked against the bounds.
    onDone(
        newFromValue,
        toValue?.text?.toIntOrNull(),
        minValue.toInt(),
        maxValue.toInt(),
        true
    )

}

// Same as onRangeStartEntry, reported with a false flag.
private fun onMinEntry(
    onDone: (Int?, Int?, Int, Int, Boolean) -> Unit,
    toValue: TextFieldValue?,
    minValue: Double,
    maxValue: Double,
    fromEnd: String
) {
    val newFromValue = if (toValue?.text?.toIntOrNull() != null && fromEnd.toIntOrNull() != null) {
        if (fromEnd.toIntOrNull()!! > toValue.text.toIntOrNull()!!) minValue.toInt() else fromEnd.toIntOrNull()
    } else {
        fromEnd.toIntOrNull()
    }

    onDone(
        newFromValue,
        toValue?.text?.toIntOrNull(),
        minValue.toInt(),
        maxValue.toInt(),
        false
    )

}

// Same as onRangeEndEntry, reported with a false flag.
private fun onMaxEntry(
    onDone: (Int?, Int?, Int, Int, Boolean) -> Unit,
    fromValue: TextFieldValue?,
    maxValue: Double,
    minValue: Double,
    toEnd: String
) {
    val from = fromValue?.text?.toIntOrNull()
    val newEndValue = if (fromValue?.text?.toIntOrNull() != null && toEnd.toIntOrNull() != null) {
        if (toEnd.toIntOrNull()!! < fromValue.text.toIntOrNull()!!) maxValue.toInt() else toEnd.toIntOrNull()
    } else {
        toEnd.toIntOrNull()
    }

    onDone(
        from,
        newEndValue,
        minValue.toInt(),
        maxValue.toInt(),
        false
    )

}

/**
 * Holds no state of its own: it draws from the passed-in values and reports every change through
 * callbacks, so the caller must feed updated fromValue, toValue, startRange and endRange back for
 * the fields and slider to change.
 */
@Composable
fun editRangeFields(
    title: String,
    minValue: Double,
    maxValue: Double,
    editMinValue: (TextFieldValue) -> Unit,
    editMaxValue: (TextFieldValue) -> Unit,
    fromValue: TextFieldValue?,
    toValue: TextFieldValue?,
    startRange: Float?,
    endRange: Float?,
    onDone: (Int?, Int?, Int, Int, Boolean) -> Unit,
    editRangeValue: (ClosedFloatingPointRange<Float>) -> Unit,
    onRangeChangeFinished: () -> Unit,
    onClear: () -> Unit,
    errorText: String? = null,
    onFocus: (TextFieldValue, Boolean) -> Unit
) {

    // An inverted bound pair renders nothing at all, not even the title.
    if (minValue > maxValue)
        return

    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.Start
    ) {

        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {


            Text(
                title,
                style = defaultTypography.textStyle15Line20SpacingNeg001Weight4(),
                modifier = Modifier.weight(1f),
                color = BaseChGTheme.colorScheme.base1000
            )

            Spacer(modifier = Modifier.width(8.dp))

            // The clear link appears only when at least one field holds text; a moved slider alone
            // does not show it.
            if (fromValue?.text?.isNotEmpty() == true || toValue?.text?.isNotEmpty() == true) {
                Text(
                    stringResource(R.string.dropdown_menu_clean_up),
                    style = defaultTypography.textStyle13Line18SpacingNeg002Weight3(),
                    color = BaseChGTheme.colorScheme.brandBlue500,
                    modifier = Modifier.clickable { onClear() }
                )
            }

        }

        Spacer(modifier = Modifier.height(12.dp))

        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {


            // A null field value is shown as empty text, with the integer part of minValue as the
            // placeholder.
            val fromValueFinal = fromValue ?: TextFieldValue("")
            val fromFocusRequester = FocusRequester()
            // Both onRangeStartEntry and onMinEntry are handed to InputField. They differ only in
            // the flag given to onDone, and InputField decides which one runs. The same errorText
            // appears under both fields.
            InputField(
                fromValueFinal,
                { editMinValue(it) },
                Modifier
                    .height(40.dp)
                    .weight(1f),
                fromFocusRequester,
                { onRangeStartEntry(onDone, toValue, minValue, maxValue, it) },
                { onFocus(it, true) },
                { onMinEntry(onDone, toValue, minValue, maxValue, it) },
                { Text(minValue.toInt().toString(), style = defaultTypography.textStyle15Line20SpacingNeg001Weight4()) },
                { errorText?.apply { Text(errorText, style = defaultTypography.textStyle13Line18SpacingNeg001Weight4()) } },
                imeAction = ImeAction.Next
            )

            val toValueFinal = toValue ?: TextFieldValue("")
            val toFocusRequester = FocusRequester()
            // The end check uses fromValue as of this composition, so the typed end is compared
            // against the start the caller last passed in.
            InputField(
                toValueFinal,
                { editMaxValue(it) },
                Modifier
                    .height(40.dp)
                    .weight(1f),
                toFocusRequester,
                { onRangeEndEntry(onDone, fromValue, maxValue, minValue, it) },
                { onFocus(it, false) },
                { onMaxEntry(onDone, fromValue, maxValue, minValue, it) },
                { Text(maxValue.toInt().toString(), style = defaultTypography.textStyle15Line20SpacingNeg001Weight4()) },
                { errorText?.apply { Text(errorText, style = defaultTypography.textStyle13Line18SpacingNeg001Weight4()) } },
                imeAction = ImeAction.Done
            )
        }

        // Null slider ends fall back to the bounds. The slider is hidden when the start exceeds
        // the end, for example start 500 and end 200.
        if ((startRange ?: minValue.toFloat()) <= (endRange ?: maxValue.toFloat())) {
            Spacer(modifier = Modifier.height(20.dp))

            // The track spans the full bounds as floats, and onValueChange only reports the new
            // range. The thumbs move once the caller passes that range back as startRange and
            // endRange.
            BrandSlider(
                valueRange = (minValue.toFloat()..maxValue.toFloat()),
                value = (startRange ?: minValue.toFloat())..(endRange ?: maxValue.toFloat()),
                onValueChange = { editRangeValue(it) },
                onValueChangeFinished = { onRangeChangeFinished() }
            )
        }


        Spacer(modifier = Modifier.height(4.dp))

    }

}
