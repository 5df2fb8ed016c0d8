package search

/**
 * How a catalogue search came out; CatalogData carries it alongside the page it belongs to.
 */
enum class SearchResultState
