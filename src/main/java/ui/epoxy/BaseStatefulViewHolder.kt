package ui.epoxy

import logging.Logger
import android.os.Bundle
import android.view.View
import app.ui.common.ContainerViewHolder

/** Base ViewHolder class providing an implementation of state saver. */
open class BaseStatefulViewHolder(view: View) : ContainerViewHolder(view), StatefulViewHolder {

    companion object {
        /**
         * Not read by anything in this class.
         */
        const val CACHE_SIZE = 8
    }

    /**
     * Subclasses override this; the base saves an empty bundle.
     */
    override fun saveState(): Bundle {
        return Bundle()
    }

    /**
     * The current adapter position.
     */
    override fun getStateKey(): Int = absoluteAdapterPosition

    override fun restoreState(savedState: Bundle?) {
        Logger.d("BaseStatefulViewHolder restoreState invocation")
    }

}
