package app.filters

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.state.DiffCallbackFactory
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.WantToReadFilter
import ru.cynetro.chitaigorod.data.remote.requestparam.V4SearchRequest

/**
 * The want-to-read collection's filters in a bottom sheet: a checkbox filter limits the list to
 * books in stock, a range filter limits the price. The apply button hands the chosen filters to
 * the listener.
 */
class WantToReadFilterSheet(
    context: Context,
    diffUtilItemCallbackFactory: DiffCallbackFactory
) : BottomSheetDialog(context) {

    private val filterAdapter = FilterAdapter(diffUtilItemCallbackFactory)
    private var filtersListener: (V4SearchRequest.Filters) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = filterAdapter
        }
        val apply = Button(context).apply {
            setText(R.string.search_filter_apply_button_text)
            setOnClickListener { filtersListener(selectedFilters()) }
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(list)
            addView(apply)
        })
    }

    fun setFiltersListener(listener: (V4SearchRequest.Filters) -> Unit) {
        filtersListener = listener
    }

    /** Items that are no WantToReadFilter are skipped. */
    fun setupItems(filters: List<*>) {
        filterAdapter.submitList(filters.filterIsInstance<WantToReadFilter>().sortedBy { it.priority }.map { filter ->
            val range = filter.range
            if (range != null) {
                FilterRange(filter.name.orEmpty(), range.min, range.max, range.max, range.min)
            } else {
                FilterElement(filter.id ?: 0, filter.name.orEmpty(), varname = "only_available")
            }
        })
    }

    /** The adapter resets ranges and groups; the sheet's own checkbox rows are unticked here. */
    fun clearSelection() {
        filterAdapter.currentList.filterIsInstance<FilterElement>().forEach { it.isSelected = false }
        filterAdapter.clearSelection()
    }

    /** A range left at its borders filters nothing, so it is sent as no price. */
    private fun selectedFilters(): V4SearchRequest.Filters {
        val items = filterAdapter.currentList
        val available = items.filterIsInstance<FilterElement>().any { it.isSelected }
        val price = items.filterIsInstance<FilterRange>()
            .firstOrNull { it.minFilterPrice != it.borderMin || it.maxFilterPrice != it.borderMax }
            ?.let { V4SearchRequest.Filters.Price(to = it.maxFilterPrice, from = it.minFilterPrice) }
        return V4SearchRequest.Filters(available = if (available) true else null, categories = null, saleIds = null, price = price)
    }
}
