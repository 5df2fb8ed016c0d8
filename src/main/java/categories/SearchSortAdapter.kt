/*
 * RecyclerView adapter for sort options that tracks one selected row. Each holder calls back into
 * onSortItemClicked. That method records the selection, passes the matching item to the external
 * listener and redraws all rows, so only the selected row gets the highlighted background.
 * setSortTypes replaces the items but keeps the selected index.
 */
package categories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.response.SearchSortType

class SearchSortAdapter : RecyclerView.Adapter<SortViewHolder>() {

    /**
     * Starts at 0, so the first item shows as selected until a click. setSortTypes does not reset
     * it.
     */
    private var selectedIndex = 0
    private var items =
        mutableListOf<SearchSortType>()
    private var onSortClickListener: (SearchSortType) -> Unit = {}
    /**
     * A single bound reference, created once and shared by every holder.
     */
    private val itemClickCallback: (SearchSortType) -> Unit = ::onSortItemClicked

    private fun onSortItemClicked(sortType: SearchSortType) {
        // Sort types are matched by their string form
        selectedIndex = items.indexOfFirst { it.toString() == sortType.toString() }
        onSortClickListener(items[selectedIndex])
        // A full refresh redraws both the previously selected row and the newly selected one.
        notifyDataSetChanged()
    }

    fun setOnSortClickListener(onSortClickListener: (SearchSortType) -> Unit) {
        this.onSortClickListener = onSortClickListener
    }

    fun setSortTypes(list: List<SearchSortType>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.sort_item, parent, false)
        return SortViewHolder(
            itemView,
            itemClickCallback
        )
    }

    override fun onBindViewHolder(holder: SortViewHolder, position: Int) {
        holder.bind(items[position], position == selectedIndex)
    }

    override fun getItemCount(): Int = items.size

}
