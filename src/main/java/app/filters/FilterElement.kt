/*
 * Selectable filter option with view type 0; rows are matched by id, while content equality falls
 * back to the class's equals.
 */
package app.filters

open class FilterElement(
    val id: Int,
    val title: String,
    var isSelected: Boolean = false,
    var varname: String
) : FilterItem(0) {

    override fun areItemsTheSame(other: FilterItem): Boolean {
        return other is FilterElement && id == other.id
    }

    override fun areContentsTheSame(other: FilterItem): Boolean {
        return this == other
    }
}
