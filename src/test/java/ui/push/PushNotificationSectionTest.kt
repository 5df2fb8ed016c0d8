package ui.push

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.cynetro.chitaigorod.R

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class)
class PushNotificationSectionTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theOfferToTurnPushOnGoesOnceItIsOn() {
        var checked by mutableStateOf(false)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            PushNotificationSection(checked = checked, onPushChecked = { checked = it })
        }
        val switchText = activity.getString(R.string.push_switch)
        compose.onNodeWithText(switchText).performClick()
        assertTrue(checked)
        compose.waitForIdle()
        compose.onNodeWithText(switchText).assertDoesNotExist()
        compose.onNodeWithText(activity.getString(R.string.push_description)).assertDoesNotExist()
    }
}
