package app.profile

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.chitaigorod.data.remote.requestparam.LogoutRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.NotificationsListReadRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.UpdateUserInfoRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import testing.StubBackend

/** The notification centre and the active sessions through the app's API service and models, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileEndpointsTest {

    @get:Rule
    val backend = StubBackend()
    private val api get() = backend.api

    private fun unread() = api.getUserNotificationsCount().blockingGet().data!!.attributes!!.value

    @Test
    fun notificationCentreCountsUnreadUntilMarkedRead() {
        assertEquals(4, unread())
        val page = api.getUserNotifications("sections", 1).blockingGet()
        assertEquals(1, page.meta.totalPages)
        val newest = page.data!!.first().attributes!!.items!!.first()
        assertFalse(newest.read!!)

        api.setListNotificationsRead(NotificationsListReadRequest(listOf(newest.id!!))).blockingGet()
        assertEquals(3, unread())
        assertTrue(api.getUserNotifications("sections", 1).blockingGet().data!!.first().attributes!!.items!!.first().read!!)

        assertTrue(api.setAllNotificationsRead().blockingGet().data.attributes!!.value!!)
        assertEquals(0, unread())
    }

    @Test
    fun logoutOfAllDevicesLeavesOnlyThisOne() {
        val sessions = api.getActiveSessions().blockingGet().data!!
        assertEquals(listOf(true, null, null), sessions.map { it.current })

        assertTrue(api.logoutAll().blockingGet())
        assertEquals(listOf(true), api.getActiveSessions().blockingGet().data!!.map { it.current })
    }

    @Test
    fun signedInUserEditsTheProfileThenLogsOut() {
        backend.signUp("79161234567")

        val updated = api.updateUserInfo(ApiParamsRequest(UpdateUserInfoRequest(
            name = " Ира ", secondName = "Павловна", surname = "Соколова", birthday = "05.03.1990", email = null, phone = null
        ))).blockingGet().user!!
        assertEquals("Ира", updated.firstName)
        assertEquals("05.03.1990", updated.birthDate)
        val personal = api.getPersonalData().blockingGet().user!!
        assertEquals("Павловна", personal.secondName!!.value)
        assertEquals("irina@example.com", personal.email!!.value)

        val guestToken = api.logout(LogoutRequest(backend.preferences.getRefreshToken()!!)).blockingGet()
        backend.preferences.saveTokens(guestToken.toCredentials())
        assertEquals("guest", api.getUser().blockingGet().user!!.group.name)
    }
}
