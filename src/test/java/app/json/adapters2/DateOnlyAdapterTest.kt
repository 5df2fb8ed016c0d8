package app.json.adapters2

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.cynetro.chitaigorod.data.model.DateOnly

/** Date-only fields written and read back as RFC 3339 dates. */
class DateOnlyAdapterTest {

    private val adapter = DateOnlyAdapter()

    @Test
    fun missingDateStaysMissingAndAGivenDateComesBack() {
        assertEquals("null", adapter.toJson(null))
        assertEquals(null, adapter.fromJson(adapter.toJson(null)))

        val may = DateOnly(Date(1588291200000L))
        assertEquals(may.time, adapter.fromJson(adapter.toJson(may))?.time)
    }
}
