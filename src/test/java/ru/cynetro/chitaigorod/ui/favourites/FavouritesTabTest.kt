package ru.cynetro.chitaigorod.ui.favourites

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.requestparam.BookmarkProductRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SubscriptionProductRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.ui.favourites.tabs.BookmarksFragment
import ru.cynetro.chitaigorod.ui.favourites.tabs.PreordersFragment
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper
import testing.Customer
import testing.RunningApp

/** The favourites tab of a signed-in customer: bookmarks and preorders from the server, swipe to remove, its links; a guest's empty preorders tab. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FavouritesTabTest {

    @get:Rule
    val app = RunningApp()

    private fun <T : View> views(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /** A finger drawn from right to left across [view]. */
    private fun swipeLeft(view: View) {
        val time = SystemClock.uptimeMillis()
        val y = view.height / 2f
        listOf(
            MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.width - 10f, y, 0),
            MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, view.width / 2f, y, 0),
            MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 10f, y, 0),
        ).forEach { view.dispatchTouchEvent(it); it.recycle() }
    }

    @Test
    fun bookmarksFromTheServerShowInTheTabAndASwipeRemovesOne() {
        val activity = Customer.signedIn(app)
        val api = Customer.api(app)
        // bookmarked elsewhere (on another device): the tab loads them from the server
        listOf(2601001, 2601004).forEach { api.addProductToBookmarks(ApiParamsRequest(BookmarkProductRequest(it))).blockingGet() }

        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.fragment_favourites
        app.idleUntil { "Евгений Онегин" in app.texts(activity) }
        assertEquals(R.id.favouritesFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).containsAll(listOf("Анна Каренина", "Евгений Онегин")))

        val row = views(activity.window.decorView, SwipeRevealLayout::class.java)
            .first { views(it, TextView::class.java).any { text -> text.text.toString() == "Евгений Онегин" } }
        swipeLeft(row)
        assertTrue(row.isOpened)
        row.findViewById<View>(R.id.content_layout).performClick()
        app.idleUntil { "Евгений Онегин" !in app.texts(activity) }

        assertFalse("Евгений Онегин" in app.texts(activity))
        assertTrue("Анна Каренина" in app.texts(activity))
        assertEquals(listOf(2601004), api.getBookmarksShort().blockingGet().items)
    }

    @Test
    fun scrollingToTheNextPageOfBookmarksKeepsTheListOnScreen() {
        val activity = Customer.signedIn(app)
        val api = Customer.api(app)
        // 21 books: three pages of the server's 10
        val books = listOf(2601001, 2601002, 2601003, 2601004, 2601005, 2601006, 2601007, 2602001, 2602002, 2602003, 2602004,
            2603001, 2603002, 2603003, 2604001, 2604002, 2604003, 2605001, 2605002, 2605003, 2605004)
        books.forEach { api.addProductToBookmarks(ApiParamsRequest(BookmarkProductRequest(it))).blockingGet() }
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.fragment_favourites
        fun fragment() = app.screens(activity).fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<BookmarksFragment>().firstOrNull()
        app.idleUntil { fragment()?.bookmarksAdapter?.snapshot()?.isNotEmpty() == true }
        val bookmarks = fragment()!!
        val flipper = bookmarks.requireView().findViewById<StateViewFlipper>(R.id.stateFlipper)
        // what the screen shows while a next page loads
        val shownWhileAppending = mutableListOf<StateViewFlipper.DisplayState>()
        bookmarks.bookmarksAdapter.addLoadStateListener { if (it.append is LoadState.Loading) shownWhileAppending += flipper.getState() }
        val list = bookmarks.requireView().findViewById<RecyclerView>(R.id.recyclerViewBookmarks)
        app.idleUntil(20_000) {
            list.scrollToPosition(bookmarks.bookmarksAdapter.itemCount - 1)
            bookmarks.bookmarksAdapter.snapshot().size == books.size
        }

        assertEquals(books.size, bookmarks.bookmarksAdapter.snapshot().size)
        assertTrue(shownWhileAppending.isNotEmpty())
        assertTrue(shownWhileAppending.toString(), shownWhileAppending.all { it == StateViewFlipper.DisplayState.DATA })
    }

    @Test
    fun linksOpenTheBookmarksAndThePreordersTabs() {
        val activity = Customer.signedIn(app)
        val api = Customer.api(app)
        api.addProductToBookmarks(ApiParamsRequest(BookmarkProductRequest(2601004))).blockingGet()
        api.addProductToSubscriptions(ApiParamsRequest(SubscriptionProductRequest(2601005))).blockingGet()

        activity.openLink("personal/basket/expected")
        app.idleUntil { "Отцы и дети" in app.texts(activity) }
        assertEquals(R.id.favouritesFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).toString(), "Отцы и дети" in app.texts(activity))
        assertFalse("Анна Каренина" in app.texts(activity))

        activity.openLink("profile/bookmarks")
        app.idleUntil { "Анна Каренина" in app.texts(activity) }
        assertTrue(app.texts(activity).toString(), "Анна Каренина" in app.texts(activity))
        assertFalse("Отцы и дети" in app.texts(activity))
    }

    @Test
    fun aSignedOutVisitorsPreordersTabShowsItsEmptyViewNotASpinner() {
        val activity = app.start(cityId = "213") as MainActivity
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.fragment_favourites
        app.idleUntil { activity.findViewById<TabLayout>(R.id.favouritesTabs) != null }
        activity.findViewById<TabLayout>(R.id.favouritesTabs).getTabAt(1)!!.select()
        fun flipper() = app.screens(activity).fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<PreordersFragment>().firstOrNull()?.view?.findViewById<StateViewFlipper>(R.id.stateFlipper)
        app.idleUntil { flipper()?.getState() == StateViewFlipper.DisplayState.DATA }

        assertEquals(StateViewFlipper.DisplayState.DATA, flipper()?.getState())
    }
}
