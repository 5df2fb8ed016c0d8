/*
 * Base view holder whose subclasses implement bind for one model of type T. ItemListAdapter calls
 * bind each time it binds the row.
 */
package app.ui.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView

@Suppress("RedundantVisibilityModifier")
abstract class ModelViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    public abstract fun bind(model: T)
}
