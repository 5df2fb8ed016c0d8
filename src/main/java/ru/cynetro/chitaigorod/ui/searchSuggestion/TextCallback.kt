/*
 * Binds one fixed string to a callback so that a click handler with no parameters can pass it on.
 */
package ru.cynetro.chitaigorod.ui.searchSuggestion

class TextCallback(
    private val onSearch: (String) -> Unit,
    private val text: String
) : () -> Unit {

    override fun invoke() {
        onSearch(text)
    }
}
