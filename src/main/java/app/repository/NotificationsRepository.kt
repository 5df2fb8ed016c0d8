/*
 * Exposes the notification endpoints of ChitaiGorodApiService as RxJava Singles: a paged list
 * filtered by type, the unread count, and marking chosen or all notifications read. Three of the
 * four calls are wrapped in executeRequest from BaseRepository, which is configured with the
 * MainErrorHandler.
 */
package app.repository

import io.reactivex.Single
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.requestparam.NotificationsListReadRequest
import ru.cynetro.chitaigorod.data.remote.response.NotificationData
import ru.cynetro.chitaigorod.data.remote.response.NotificationsReadResult
import ru.cynetro.chitaigorod.data.remote.response.UserNotificationsCountResult

class NotificationsRepository(
    private val apiService: ChitaiGorodApiService,
    mainErrorHandler: MainErrorHandler
) : BaseRepository(mainErrorHandler) {

    fun getNotifications(filterType: String, page: Int): Single<NotificationData> {
        return executeRequest(
            apiService.getUserNotifications(filterType, page)
        )
    }

    fun getNotificationsCount(): Single<UserNotificationsCountResult> {
        return executeRequest(
            apiService.getUserNotificationsCount()
        )
    }

    fun setListNotificationsRead(list: List<Int>): Single<NotificationsReadResult> {
        // Sends the notification ids wrapped in a NotificationsListReadRequest body.
        return apiService.setListNotificationsRead(
            NotificationsListReadRequest(list)
        )
    }

    fun setAllNotificationsRead(): Single<NotificationsReadResult> {
        return executeRequest(
            apiService.setAllNotificationsRead()
        )
    }
}
