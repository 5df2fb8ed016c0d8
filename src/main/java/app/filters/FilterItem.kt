/*
 * Base for filter list entries, where itemId also serves as the RecyclerView view type.
 */
package app.filters

import ru.cynetro.chitaigorod.data.model.Similarable

abstract class FilterItem(val itemId: Int) : Similarable<FilterItem>
