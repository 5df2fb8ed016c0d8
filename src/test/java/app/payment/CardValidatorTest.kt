package app.payment

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.payment2.Bank
import app.repository.AppInfoProvider
import app.repository.EndpointConfig
import app.repository.StringResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.quasavia.sdk.card.CardType

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardValidatorTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val validator = CardValidator(StringResources(context), EndpointConfig(context, AppInfoProvider(context)))

    @Test
    fun cardFormChecksNumberExpiryAndCvcAndNamesTheBank() {
        val ok = validator.checkCard("4274020000000009", "123", "12/30")
        assertTrue(ok is CardValidator.CardCheckResult.CardSuccess)
        assertTrue((ok as CardValidator.CardCheckResult.CardSuccess).cryptogram.isNotEmpty())
        assertEquals(CardType.VISA, validator.getCardType("4274020000000009"))
        assertEquals("Сбербанк", Bank.findBank("4274 0200 0000 0009").getDisplayName(context))

        assertEquals(
            CardValidator.CardCheckResult.ValidationError(cvvInvalid = true, cardNumberInvalid = true, expirationDateInvalid = true),
            validator.checkCard("4274020000000003", "12", "13/30")
        )
    }
}
