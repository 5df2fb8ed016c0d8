package ru.cynetro.chitaigorod.data.remote

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

interface ChitaiGorodFileApiService {
    /**
     * @param url полный путь к файлу
     */
    @GET
    fun downloadFiles(@Url url: String): Single<ResponseBody>
}
