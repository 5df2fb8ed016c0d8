/*
 * Callback for a tapped row that receives its model and view. onItemLongClick returns whether the
 * long click was consumed.
 */
package app.ui.common

import android.view.View

interface ItemListener<T> {
    fun onItemClick(model: T, view: View)
    fun onItemLongClick(model: T, view: View): Boolean
}
