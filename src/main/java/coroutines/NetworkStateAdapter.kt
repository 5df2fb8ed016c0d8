package coroutines

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.state.DiffCallbackFactory
import ru.cynetro.chitaigorod.data.model.Similarable

abstract class NetworkStateAdapter<T : Similarable<T>, VH : RecyclerView.ViewHolder>(
    diffUtilItemCallbackFactory: DiffCallbackFactory
) : PagingDataAdapter<T, VH>(diffUtilItemCallbackFactory.create()) {
    companion object

    private var currentState = NetworkState.LOADED

    abstract fun getItemType(position: Int): Int

    abstract fun bindItem(holder: RecyclerView.ViewHolder, item: T, position: Int)

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun createLoadingViewHolder(parent: ViewGroup): VH

    abstract fun createLoadingItem(): T

    fun getNetworkState(): NetworkState = currentState

    /**
     * getItemType must never return 999, or the row counts as loading here and onCreateViewHolder builds a loading
     * holder for it.
     */
    fun isLoadingPosition(position: Int): Boolean = getItemViewType(position) == 999

    /**
     * super.getItemCount() excludes the trailing row, so it equals that row's position whenever the row is
     * shown.
     */
    override fun getItemCount(): Int {
        return super.getItemCount() + if (hasExtraRow()) 1 else 0
    }

    /**
     * Compares row presence before and after the change: appearing or vanishing goes through
     * notifyItemInserted or notifyItemRemoved, and a switch between LOADING and FAILURE goes through
     * notifyItemChanged.
     */
    fun setNetworkState(newNetworkState: NetworkState) {
        val previousState = this.currentState
        val hadExtraRow = hasExtraRow()
        this.currentState = newNetworkState
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    private fun hasExtraRow(): Boolean {
        // With no items, LOADING and FAILURE show no extra row at all.
        return (currentState == NetworkState.LOADING || currentState == NetworkState.FAILURE) && super.getItemCount() != 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return if (viewType == 999) {
            createLoadingViewHolder(parent)
        } else {
            createItemViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // The trailing row is bound with a fresh createLoadingItem(), never with getItem; a null item is
        // not bound.
        val item = if (hasExtraRow() && position == itemCount - 1) createLoadingItem() else getItem(position)
        if (item != null) {
            bindItem(holder, item, position)
        }
    }

    // 999 is the view type of the trailing loading/failure row
    override fun getItemViewType(position: Int): Int {
        return if (hasExtraRow() && position == itemCount - 1) 999 else getItemType(position)
    }
}
