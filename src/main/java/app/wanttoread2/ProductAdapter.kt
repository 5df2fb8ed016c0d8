/*
 * Drives a want-to-read list of product rows plus a network-state row supplied through
 * createLoadingItem and createLoadingViewHolder. Click handlers live in settable fields that
 * default to no-ops. Product-row clicks resolve the position back to its ProductStateful and
 * report both to onStatefulChanged, while the state row's retry button calls retry(). Every
 * position reports view type 1 to the base adapter.
 */
package app.wanttoread2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.state.DiffCallbackFactory
import coroutines.NetworkStateAdapter
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductState

class ProductAdapter(diffUtils: DiffCallbackFactory) :
    NetworkStateAdapter<WantToReadItem, BaseViewHolder>(diffUtils) {

    companion object {
        const val ITEM_LIMIT = 8
    }

    private var onItemClick: (ProductAction) -> Unit = {
        //does nothing
    }

    private var onActionClick: (ProductState) -> Unit = {
        //does nothing
    }

    private var onStatefulChanged: Function2<ProductStateful, Int, Unit> =
        object : Function2<ProductStateful, Int, Unit> {
            override fun invoke(p1: ProductStateful, p2: Int) {
                //does nothing
            }
        }

    private fun onPositionClick(position: Int) {
        // Positions holding a StateItem rather than a product are ignored and report nothing.
        val productStateful = (getItem(position) as? StatefulItem)?.productStateful ?: return
        onStatefulChanged.invoke(productStateful, position)
    }

    private fun onRetryClick() {
        retry()
    }

    override fun getItemType(position: Int): Int = 1

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // onItemClick and onActionClick are passed as values here, so they must be set before
        // holders are created. onStatefulChanged is read at click time through onPositionClick, so
        // its setter takes effect at any time.
        return ProductViewHolder(
            parent = parent,
            onProductActionClickListener = onItemClick,
            onProductBookmarksClickListener = onActionClick,
            itemClickListener = { position -> onPositionClick(position) }
        )
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: WantToReadItem, position: Int) {
        // Each holder is cast to the kind that matches its item, so a mismatched pair throws
        // ClassCastException.
        when (item) {
            is StatefulItem -> (holder as ProductViewHolder).bindProduct(item.productStateful)
            is StateItem -> (holder as LoadingStateViewHolder).bind(item.state) { onRetryClick() }
        }
    }

    override fun createLoadingViewHolder(parent: ViewGroup): BaseViewHolder {
        return LoadingStateViewHolder.createViewHolder(parent)
    }

    override fun createLoadingItem(): WantToReadItem {
        // Snapshots the current network state; StateItem compares states by reference, so a new
        // state object redraws the row.
        return StateItem(getNetworkState())
    }

    fun setOnItemClick(onItemClick: (ProductAction) -> Unit) {
        this.onItemClick = onItemClick
    }

    fun setOnActionClick(onActionClick: (ProductState) -> Unit) {
        this.onActionClick = onActionClick
    }

    fun setOnStatefulChanged(onStatefulChanged: Function2<ProductStateful, Int, Unit>) {
        this.onStatefulChanged = onStatefulChanged
    }
}
