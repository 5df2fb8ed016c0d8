package ui.searchaddress

import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import androidx.test.core.app.ApplicationProvider
import app.repository.StringResources
import app.state.LoadResult
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** When the address search reports that nothing was found. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchAddressStateTest {

    @Test
    fun emptyOnlyForANonEmptyQueryWhoseSearchFailedOrFoundNothing() {
        // A failure parses its error against the default message the app sets at start.
        StringResources(ApplicationProvider.getApplicationContext()).resetDefaultError()
        val query = TextFieldValue("Марос")
        assertTrue(SearchAddressState(query = query, addressListLoadState = LoadResult.Success(emptyList())).isResultEmpty())
        assertTrue(SearchAddressState(query = query, addressListLoadState = LoadResult.Failure(Throwable())).isResultEmpty())
        assertFalse(SearchAddressState(query = query, addressListLoadState = LoadResult.Loading()).isResultEmpty())
        assertFalse(SearchAddressState(addressListLoadState = LoadResult.Success(emptyList())).isResultEmpty())
    }
}
