/*
 * Holds one shared composable lambda that emits no UI content.
 */
package app.catalog.ui

import androidx.compose.runtime.Composable

object CatalogComposables {
    val composableLambda = @Composable {}
}
