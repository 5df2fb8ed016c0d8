package app.repository

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodEventApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.requestparam.PopupNotificationsAnalyticsRequest
import ru.cynetro.chitaigorod.data.remote.response.Popup
import io.reactivex.Single

/**
 * mainErrorHandler is only handed to BaseRepository; unlike the API services and popUpStorage, it
 * is not kept as a property.
 */
class EventPopUpRepository(
    private val eventApiService: ChitaiGorodEventApiService,
    private val apiService: ChitaiGorodApiService,
    private val popUpStorage: PopupHolder,
    mainErrorHandler: MainErrorHandler
) : BaseRepository(mainErrorHandler) {

    companion object

    /** The server popup for [screen]; the answer echoes [screen] and [screenId]. */
    fun getPopup(screen: String, screenId: Int): Single<Popup> =
        executeRequest(apiService.getPopup(screen, screenId))

    /** Reports to the event log what the user did with a server popup: "perform" or "cancel". */
    fun logPopupAction(popupId: Int, action: String): Single<String> =
        executeRequest(eventApiService.popupAnalytics(PopupNotificationsAnalyticsRequest(popupId.toString(), action)))
}
