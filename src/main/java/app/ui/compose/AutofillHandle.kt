package app.ui.compose

import androidx.compose.ui.Modifier

/**
 * Handle from [rememberAutofill]; every composable using its modifier shares one autofill node.
 */
interface AutofillHandle {
    /**
     * Request autofill; triggers callback provided to [rememberAutofill] when autofill values are available.
     */
    fun request()

    /**
     * Cancel current autofill request.
     */
    fun cancel()

    /**
     * A [Modifier] which must be applied to one or more Composables to allow for autofilling in them.
     */
    fun Modifier.autofillModifier(): Modifier
}
