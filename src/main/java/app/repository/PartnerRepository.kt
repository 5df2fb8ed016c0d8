/*
 * Forwards partner-link lookups and visit tracking to the API service, wrapping each result in
 * executeRequest from BaseRepository.
 */
package app.repository

import io.reactivex.Single
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.requestparam.TrackVisitRequest
import ru.cynetro.chitaigorod.data.remote.response.PartnerLinkData

class PartnerRepository(
    private val apiService: ChitaiGorodApiService,
    private val mainErrorHandler: MainErrorHandler
) : BaseRepository(mainErrorHandler) {

    fun getPartnerLink(url: String): Single<PartnerLinkData> {
        return executeRequest(apiService.partnerLink(url))
    }

    /**
     * A null referrer is passed through as is. TrackVisitRequest takes the referrer first and the
     * url second.
     */
    fun trackVisit(url: String, referrer: String?): Single<Boolean> {
        return executeRequest(
            apiService.trackVisit(TrackVisitRequest(referrer, url))
        )
    }
}
