package ru.cynetro.chitaigorod.ui.briroRen

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.main.MainActivity
import testing.Customer
import testing.RunningApp
import testing.Semantics
import testing.Views

/** A loyalty card holder takes part: registers a receipt, answers the quiz, is thanked. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuizJourneyTest {

    @get:Rule
    val app = RunningApp()

    private fun destination(activity: MainActivity) = app.navController(activity).currentDestination?.id

    @Test
    fun aWrongReceiptIsRefusedARightOneOpensTheQuizWhoseAnswersReachTheServer() {
        val activity = Customer.signedIn(app)
        val api = Customer.api(app)
        api.addSeldeNex().blockingGet()
        // the profile tab reloads the customer, now a card holder
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.fragment_faq
        app.idle()
        activity.openLink("briroren")
        app.idleUntil { "Участвовать" in app.texts(activity) }
        Semantics.click(activity, "Участвовать")
        app.idleUntil { destination(activity) == R.id.briroRenFormsFragment }
        app.idle()
        assertTrue(app.texts(activity).toString() + destination(activity), Views.clickText(activity.window.decorView, "Зарегистрировать чек"))
        app.idleUntil { "Проверить чек" in app.texts(activity) }

        // a four-part receipt number needs the receipt's date
        Semantics.type(activity, "2207.3.15.9")
        app.idle()
        assertTrue(app.texts(activity).toString(), "Выберите дату покупки" in app.texts(activity))
        Semantics.type(activity, "4512.1.99")
        app.idle()
        Semantics.click(activity, "Проверить чек")
        app.idleUntil { "Укажите дату чека" in app.texts(activity) }
        assertEquals(R.id.briroRenInvoiceFragment, destination(activity))

        Semantics.type(activity, "4512.1.77")
        app.idle()
        Semantics.click(activity, "Проверить чек")
        app.idleUntil { "Как вы узнали об акции?" in app.texts(activity) }
        app.idle()
        assertEquals(R.id.briroRenQuizFragment, destination(activity))

        // nothing chosen: the question stays, with its hint
        assertTrue(Views.clickText(activity.window.decorView, "Далее"))
        app.idle()
        assertTrue(activity.findViewById<View>(R.id.subtitleText).isShown)
        assertTrue("Как вы узнали об акции?" in app.texts(activity))

        assertTrue(Views.clickText(activity.window.decorView, "В приложении"))
        assertTrue(Views.clickText(activity.window.decorView, "Далее"))
        app.idleUntil { "Какие жанры вы читаете?" in app.texts(activity) }
        app.idle()
        assertTrue(Views.clickText(activity.window.decorView, "Детективы"))
        assertTrue(Views.clickText(activity.window.decorView, "Классика"))
        assertTrue(Views.clickText(activity.window.decorView, "Далее"))
        app.idleUntil { "Порекомендуете ли вы нас друзьям?" in app.texts(activity) }
        app.idle()
        assertTrue(Views.clickText(activity.window.decorView, "Да"))
        assertTrue(Views.clickText(activity.window.decorView, "Далее"))
        app.idleUntil { destination(activity) == R.id.briroRenThankYouFragment }

        assertEquals(R.id.briroRenThankYouFragment, destination(activity))
        assertEquals(listOf(4, 6), api.getBriroRenQuiz(2).blockingGet().userAnswers.map { it.id })
        // the receipt's quiz is done
        assertEquals(listOf(0), api.getHistoryQuiz(1).blockingGet().data.map { it.status })
    }
}
