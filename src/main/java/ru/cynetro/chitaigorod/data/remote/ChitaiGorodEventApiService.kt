/*
 * Retrofit endpoints that post push and popup analytics bodies to separate log paths, each
 * emitting the response body as a String Single. The push path keeps its trailing slash as part of
 * the request URL.
 */
package ru.cynetro.chitaigorod.data.remote

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import ru.cynetro.chitaigorod.data.remote.requestparam.PopupNotificationsAnalyticsRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.PushNotificationsAnalyticsRequest

interface ChitaiGorodEventApiService {
    @POST("push/android/log/")
    fun pushAnalytics(@Body data: PushNotificationsAnalyticsRequest): Single<String>

    @POST("popup/android/log")
    fun popupAnalytics(@Body data: PopupNotificationsAnalyticsRequest): Single<String>
}
