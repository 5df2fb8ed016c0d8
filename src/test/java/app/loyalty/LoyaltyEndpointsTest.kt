package app.loyalty

import android.app.Application
import app.extensions.toParsedError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.chitaigorod.data.model.LoyaltyProgramCard
import ru.cynetro.chitaigorod.data.model.LoyaltyProgramCardState
import ru.cynetro.chitaigorod.data.model.TransactionType
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorCode
import ru.cynetro.chitaigorod.data.remote.requestparam.LoyaltyProgramFormRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import testing.StubBackend

/** Joining the programme, the card, its history, leaving, the rules and personal promo codes, through the app's API service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoyaltyEndpointsTest {

    @get:Rule
    val backend = StubBackend()
    private val api get() = backend.api

    private fun form(rules: Boolean) = ApiParamsRequest(
        LoyaltyProgramFormRequest("01.02.1990", "reader@mail.example", "Анна", "Иванова", true, rules, "79161234567")
    )

    private fun noCardCode(): String =
        api.getSeldeNex().map { "card" }.onErrorReturn { it.toParsedError().code }.blockingGet()

    @Test
    fun joiningIssuesACardWithItsHistoryAndLeavingRemovesIt() {
        assertEquals(ApiErrorCode.NO_BONUS_CARD_REGISTERED_ERROR.code, noCardCode())
        assertThrows(Throwable::class.java) { api.loyaltyCardConfirmationRequest(form(rules = false)).blockingGet() }

        assertTrue(api.loyaltyCardConfirmationRequest(form(rules = true)).blockingGet())
        val card = api.getSeldeNex().blockingGet()
        assertEquals(LoyaltyProgramCardState.HAS_CARD, LoyaltyProgramCard(card, isAuth = true).state)
        // The bonuses of 2025 have expired: 210 + 300 welcome - 150 spent.
        assertEquals(360f, card.balance)
        assertEquals(13, card.barcode!!.length)
        assertEquals(5f, card.currentDiscount!!.percent)
        assertEquals(15000 - 6600, card.needForNextDiscountLevel)
        assertFalse(card.isMaxedOut())

        val history = api.getBonusTransactions().blockingGet()
        assertEquals(4, history.total)
        assertEquals("Приветственные бонусы", history.orders!!.first().title)
        assertEquals(TransactionType.MINUS, history.orders!![1].type)

        assertTrue(api.removeSeldeNex().blockingGet())
        assertEquals(ApiErrorCode.NO_BONUS_CARD_REGISTERED_ERROR.code, noCardCode())
    }

    @Test
    fun bonusRulesAreAPage() {
        assertEquals("Правила бонусной программы", api.getBonusRules().blockingGet().title)
    }

    @Test
    fun personalPromoCodesAreTheUsersUnexpiredOnesOfTheAskedKind() {
        val userId = api.getUser().blockingGet().user!!.id
        val all = api.getPersonalCouponList("all", userId).blockingGet()
        assertEquals(listOf("WELCOME10", "BIRTHDAY500"), all.map { it.code })
        assertEquals("500 рублей", all[1].value)
        val newbie = api.getPersonalCouponList("forNewUser", userId).blockingGet().single()
        assertEquals("Скидка 10% на первый заказ", newbie.description)
        assertThrows(Throwable::class.java) { api.getPersonalCouponList("all", userId + 1).blockingGet() }
    }
}
