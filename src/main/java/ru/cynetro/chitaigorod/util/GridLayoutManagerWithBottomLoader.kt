package ru.cynetro.chitaigorod.util

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A grid whose chosen items (the bottom loader row) take the whole row; every other item takes
 * one span.
 */
class GridLayoutManagerWithBottomLoader(
    context: Context,
    spanCount: Int,
    orientation: Int
) : GridLayoutManager(context, spanCount, orientation, false) {

    fun setFullSpanItemLookup(isFullSpan: (Int) -> Boolean) {
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = if (isFullSpan(position)) spanCount else 1
        }
    }
}
