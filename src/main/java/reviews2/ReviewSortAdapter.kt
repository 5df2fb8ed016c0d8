/*
 * Shows a fixed list of review sort options as radio rows and reports a tapped option through
 * itemClick. The row whose option equals selectedSort gets the active radio icon, and every other
 * row gets the inactive one. The list and the selection are both set at construction and never
 * changed here, so this adapter alone cannot move the highlight after a tap.
 */
package reviews2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.ItemSortBinding
import app.extensions.inflate
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.ReviewSort

class ReviewSortAdapter(
    private val items: List<ReviewSort>,
    private val selectedSort: ReviewSort,
    private val itemClick: (ReviewSort) -> Unit
) : RecyclerView.Adapter<ReviewSortAdapter.ReviewSortViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewSortViewHolder =
        ReviewSortViewHolder(parent)

    override fun onBindViewHolder(holder: ReviewSortViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * Inner, so each holder can read the adapter's selectedSort and itemClick.
     */
    inner class ReviewSortViewHolder(
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_sort)) {
        private val binding = ItemSortBinding.bind(itemView)

        fun bind(item: ReviewSort) {
            if (item == selectedSort) {
                binding.textView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_radio_btn_active,
                    0,
                    0,
                    0
                )
            } else {
                binding.textView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_radio_btn_not_active,
                    0,
                    0,
                    0
                )
            }
            binding.textView.text = item.name
            binding.textView.setOnClickListener { itemClick(item) }
        }

    }
}
