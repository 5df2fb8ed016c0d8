package coroutines

import T1.T_2
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.state.DiffCallbackFactory
import ru.cynetro.chitaigorod.data.model.Similarable

abstract class NetworkStateAdapter<T : Similarable<T>, VH : RecyclerView.ViewHolder>(
    diffUtilItemCallbackFactory: DiffCallbackFactory
) : T_2<T, VH>(diffUtilItemCallbackFactory.create()) {
    companion object

    private var networkState = NetworkState.LOADED

    abstract fun getItemType(position: Int): Int

    abstract fun bindItem(holder: RecyclerView.ViewHolder, item: T, position: Int)

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun createLoadingViewHolder(parent: ViewGroup): VH

    abstract fun createLoadingItem(): T

    fun getNetworkState(): NetworkState = networkState

    /**
     * getItemType must never return 999, or the row counts as loading here and z builds a loading
     * holder for it.
     */
    fun isLoadingPosition(position: Int): Boolean = i(position) == 999

    /**
     * super.g() excludes the trailing row, so it equals that row's position whenever the row is
     * shown.
     */
    override fun g(): Int {
        return super.g() + if (hasExtraRow()) 1 else 0
    }

    /**
     * Compares row presence before and after the change: appearing or vanishing goes through p or
     * v, and a switch between LOADING and FAILURE goes through n.
     */
    fun setNetworkState(newNetworkState: NetworkState) {
        val previousState = this.networkState
        val hadExtraRow = hasExtraRow()
        this.networkState = newNetworkState
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                v(super.g())
            } else {
                p(super.g())
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            n(g() - 1)
        }
    }

    private fun hasExtraRow(): Boolean {
        // With no items, LOADING and FAILURE show no extra row at all.
        return (networkState == NetworkState.LOADING || networkState == NetworkState.FAILURE) && super.g() != 0
    }

    override fun z(parent: ViewGroup, viewType: Int): VH {
        return if (viewType == 999) {
            createLoadingViewHolder(parent)
        } else {
            createItemViewHolder(parent, viewType)
        }
    }

    override fun x(holder: VH, position: Int) {
        // The trailing row is bound with a fresh createLoadingItem(), never with M; a null item is
        // not bound.
        val item = if (hasExtraRow() && position == g() - 1) createLoadingItem() else M(position)
        if (item != null) {
            bindItem(holder, item, position)
        }
    }

    // 999 is the view type of the trailing loading/failure row
    override fun i(position: Int): Int {
        return if (hasExtraRow() && position == g() - 1) 999 else getItemType(position)
    }
}
