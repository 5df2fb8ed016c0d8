package ru.cynetro.chitaigorod.ui.searchSuggestion

class ListItemAccessor(private val list: List<String>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // The item is only read; no content type is given
        list[index]
        // An out-of-range index still throws from the read above.
        return null
    }
}
