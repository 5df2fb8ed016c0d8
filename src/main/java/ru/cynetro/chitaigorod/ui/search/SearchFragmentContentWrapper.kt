/*
 * Wraps a composable lambda in an object that runs that lambda when it is invoked.
 */
package ru.cynetro.chitaigorod.ui.search

import androidx.compose.runtime.Composable

private class SearchFragmentContentWrapper(
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = content()
}
