/*
 * Range filter with view type 1 that holds fixed borders and the chosen min and max, which the
 * range row updates in place.
 */
package app.filters

open class FilterRange(
    val title: String,
    val borderMin: Int,
    val borderMax: Int,
    var maxFilterPrice: Int,
    var minFilterPrice: Int
) : FilterItem(1) {

    override fun areItemsTheSame(other: FilterItem): Boolean {
        return other is FilterRange && this == other
    }

    override fun areContentsTheSame(other: FilterItem): Boolean {
        return this == other
    }
}
