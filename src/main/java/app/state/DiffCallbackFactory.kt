package app.state

import androidx.recyclerview.widget.DiffUtil
import ru.cynetro.chitaigorod.data.model.Similarable

/**
 * Builds DiffUtil callbacks for items that compare themselves through [Similarable].
 */
class DiffCallbackFactory {

    fun <T : Similarable<T>> create(): DiffUtil.ItemCallback<T> = object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.areItemsTheSame(newItem)

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem.areContentsTheSame(newItem)
    }

    fun <T : Similarable<T>> itemCallback(): DiffUtil.ItemCallback<T> = create()

    fun <T : Similarable<T>> create(oldItems: List<T>, newItems: List<T>): DiffUtil.Callback = object : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition].areItemsTheSame(newItems[newItemPosition])

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition].areContentsTheSame(newItems[newItemPosition])
    }
}
