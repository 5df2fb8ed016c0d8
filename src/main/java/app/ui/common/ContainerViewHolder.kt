/*
 * View holder base that keeps its root view as containerView. It reads the context and resources
 * from that view on each access.
 */
package app.ui.common

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.RecyclerView

@Suppress("RedundantVisibilityModifier")
abstract class ContainerViewHolder(open val containerView: View) :
    RecyclerView.ViewHolder(containerView) {

    val context: Context get() = containerView.context
    val resources: Resources get() = containerView.context.resources
}
