package ru.cynetro.chitaigorod.ui.articleDetail

import androidx.core.os.bundleOf
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import testing.RunningApp

/** An article in the running app: its blocks come typed from the server (text, products). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ArticleDetailRunTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun anArticleShowsItsTitleAndText() {
        val activity = app.start(cityId = "213")
        app.navController(activity).navigate(R.id.articleDetailFragment, bundleOf("articleId" to 110001))
        app.idleUntil { "Что почитать: Художественная литература" in app.texts(activity) }

        val texts = app.texts(activity)
        assertTrue(texts.toString(), "Что почитать: Художественная литература" in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("11 книг") })
    }
}
