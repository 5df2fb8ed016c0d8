/*
 * Stores Bundles of holder state in a map keyed by integer. saveState keys them by the holder's
 * getStateKey, saveVisibleStates by adapter position, and restoreState looks them up by the
 * holder's key. A later save for the same key replaces the earlier Bundle.
 */
package ui.epoxy

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView

/** Provides states map of view holders. */
class EpoxyStateDelegate : EpoxyLikeAdapterDelegate {

    private val states: MutableMap<Int, Bundle> = HashMap()

    override fun saveState(holder: StatefulViewHolder) {
        val key = holder.getStateKey()
        states[key] = holder.saveState()
    }

    override fun removeState(key: Int) {
        states.remove(key)
    }

    override fun saveVisibleStates(recyclerView: RecyclerView, itemCount: Int) {
        for (i in 0..itemCount) {
            val vh = recyclerView.findViewHolderForAdapterPosition(i)
            if (vh is StatefulViewHolder) {
                // Positions with no holder laid out return null from
                // findViewHolderForAdapterPosition, so the is check skips them.
                states[i] = vh.saveState()
            }
        }
    }

    override fun restoreState(holder: StatefulViewHolder, position: Int) {
        // A key with nothing saved passes null to the holder.
        holder.restoreState(states[holder.getStateKey()])
    }
}
