package ru.cynetro.chitaigorod.ui.views

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The list swaps with its empty view as the adapter's items come and go. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmptyRecyclerViewTest {

    private class Items(var count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        override fun getItemCount() = count
    }

    @Test
    fun emptyViewShowsOnlyWhileTheAdapterHasNoItems() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val list = EmptyRecyclerView(context, Robolectric.buildAttributeSet().build())
        val empty = View(context)
        val reported = mutableListOf<Int>()
        list.onEmptyViewStateChangeListener = { reported += it }
        list.emptyView = empty

        val items = Items(0)
        list.adapter = items
        assertEquals(View.GONE, list.visibility)
        assertEquals(View.VISIBLE, empty.visibility)

        items.count = 2
        items.notifyItemRangeInserted(0, 2)
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, empty.visibility)

        items.count = 0
        items.notifyItemRangeRemoved(0, 2)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), reported)
    }
}
