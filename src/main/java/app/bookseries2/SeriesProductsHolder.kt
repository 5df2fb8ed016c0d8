/*
 * Shares a RecyclerView pool caching up to ten type-1 views.
 */
package app.bookseries2

import androidx.recyclerview.widget.RecyclerView

class SeriesProductsHolder {

    companion object

    val recycledViewPool = RecyclerView.RecycledViewPool().apply { setMaxRecycledViews(1, 10) }
}
