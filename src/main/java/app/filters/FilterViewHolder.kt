/*
 * Sealed base, so the adapter's when over holder types covers a closed set of row kinds.
 */
package app.filters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

sealed class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view)
