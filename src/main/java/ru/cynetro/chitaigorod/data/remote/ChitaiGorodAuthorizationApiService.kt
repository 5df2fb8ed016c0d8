/*
 * Retrofit endpoints for auth tokens: an empty POST that returns anonymous AuthData, and a refresh
 * that posts a RefreshTokenRequest. Each call emits a single response or an error through an
 * RxJava Single.
 */
package ru.cynetro.chitaigorod.data.remote

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import ru.cynetro.chitaigorod.data.remote.requestparam.RefreshTokenRequest
import ru.cynetro.chitaigorod.data.remote.response.AuthData
import ru.cynetro.chitaigorod.data.remote.response.AuthRefreshResponse

interface ChitaiGorodAuthorizationApiService {
    @POST("v1/auth/anonymous")
    fun obtainToken(): Single<AuthData>

    @POST("v2/auth/refresh")
    fun updateRefreshToken(@Body params: RefreshTokenRequest): Single<AuthRefreshResponse>
}
