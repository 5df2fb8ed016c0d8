package categories

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.response.SearchSortType

/** The search sort sheet lists the server's sorts and reports the one tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchFilterBottomSheetTest {

    @Test
    fun tappingASortReportsIt() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.Theme_MyCG)
        val sorts = listOf(
            SearchSortType(name = "По популярности", sort = "popularity", order = "desc"),
            SearchSortType(name = "Сначала дешёвые", sort = "price", order = "asc"),
        )
        val picked = mutableListOf<SearchSortType>()
        val sheet = SearchFilterBottomSheet(context)
        sheet.show()
        sheet.setSortOptions(sorts) { picked += it }

        val list = sheet.findViewById<RecyclerView>(R.id.recyclerView)!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("По популярности", "Сначала дешёвые"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() })

        list.getChildAt(1).performClick()
        assertEquals(listOf(sorts[1]), picked)
    }
}
