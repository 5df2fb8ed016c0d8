/*
 * Titled set of FilterElement options shown as one collapsible row with view type 2; rows are
 * matched by title, and expanded is flipped by the row's header.
 */
package app.filters

open class FilterGroup protected constructor() : FilterItem(2)  {

    private lateinit var title: String
    lateinit var label: String
        private set
    lateinit var elements: List<FilterElement>
        private set
    var expanded: Boolean = false

    override fun areItemsTheSame(other: FilterItem): Boolean {
        return other is FilterGroup && title == other.title
    }

    override fun areContentsTheSame(other: FilterItem): Boolean {
        return this == other
    }
}
