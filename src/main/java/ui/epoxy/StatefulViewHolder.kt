package ui.epoxy

import android.os.Bundle

/** ViewHolder, which should return it's state. */
interface StatefulViewHolder {

    /**
     * The delegate stores this bundle under getStateKey().
     */
    fun saveState(): Bundle

    fun getStateKey(): Int

    /**
     * Receives null when no state exists for this key.
     */
    fun restoreState(savedState: Bundle?)

}
