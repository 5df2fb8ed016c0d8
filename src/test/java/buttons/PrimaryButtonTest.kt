package buttons

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onRoot
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.app.Application

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class)
class PrimaryButtonTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun clicksAreIgnoredWhileLoading() {
        var clicks = 0
        var loading by mutableStateOf(false)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            PrimaryButton(onClick = { clicks++ }, text = "Pay", isLoading = loading)
        }
        compose.onNodeWithText("Pay").performClick()
        assertEquals(1, clicks)

        loading = true
        compose.waitForIdle()
        compose.onNodeWithText("Pay").assertDoesNotExist()
        compose.onRoot().performClick()
        assertEquals(1, clicks)
    }
}
