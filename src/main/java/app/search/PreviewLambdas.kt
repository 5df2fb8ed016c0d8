/*
 * Holds ready-made composable slot lambdas for previews. Two are Text slots drawn with the
 * in-field search text style, and two are range editors built from fixed sample values. None of
 * them holds state, and every callback they pass does nothing.
 */
package app.search

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.typography.appTypography
import app.typography.searchInFieldTextStyle
import ru.cynetro.chitaigorod.R

internal object PreviewLambdas {

    /**
     * Pairs with hintLambda, which uses the same style and differs only in the string resource it
     * shows.
     */
    internal val labelLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.search_search_type_label),
            style = searchInFieldTextStyle(typography = appTypography())
        )
    }

    internal val hintLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.search_search_type_hint),
            style = searchInFieldTextStyle(typography = appTypography())
        )
    }

    /**
     * Sample state: bounds run from 100.0 to 1000.0, the lower field shows "200" and the slider
     * starts at 200f, while the upper field and the range end are null, so the editor is shown
     * with only the lower side set.
     */
    internal val priceLambda: @Composable () -> Unit = {
        editRangeFields(
            title = "Цена",
            minValue = 100.0,
            maxValue = 1000.0,
            editMinValue = {},
            editMaxValue = {},
            fromValue = TextFieldValue("200"),
            toValue = null,
            startRange = 200f,
            endRange = null,
            onDone = { _, _, _, _, _ -> },
            editRangeValue = {},
            onRangeChangeFinished = {},
            onClear = {},
            onFocus = { _, _ -> },
        )
    }

    /**
     * Gets exactly the same arguments as priceLambda, so both previews render the same state.
     */
    internal val priceRangeLambda: @Composable () -> Unit = {
        editRangeFields(
            title = "Цена",
            minValue = 100.0,
            maxValue = 1000.0,
            editMinValue = {},
            editMaxValue = {},
            fromValue = TextFieldValue("200"),
            toValue = null,
            startRange = 200f,
            endRange = null,
            onDone = { _, _, _, _, _ -> },
            editRangeValue = {},
            onRangeChangeFinished = {},
            onClear = {},
            onFocus = { _, _ -> },
        )
    }

}
