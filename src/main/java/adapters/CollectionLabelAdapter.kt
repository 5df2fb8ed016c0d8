package adapters

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.chitaigorod.ui.product.CollectionLabel
import ru.cynetro.chitaigorod.ui.product.ProductCollectionLabel

/** The row of collection labels under a product card, one label per item. */
class CollectionLabelAdapter(private val labels: List<CollectionLabel>) : RecyclerView.Adapter<CollectionLabelAdapter.LabelViewHolder>() {

    class LabelViewHolder(val view: ComposeView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LabelViewHolder(ComposeView(parent.context))

    override fun getItemCount() = labels.size

    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        val label = labels[position]
        holder.view.setContent { ProductCollectionLabel(collectionLabel = label) }
    }
}
