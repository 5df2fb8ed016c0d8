package app.repository

import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.SpecialOffer
import ru.cynetro.chitaigorod.data.model.SpecialOfferDetail
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler

class SpecialOffersRepository(
    private val apiService: ChitaiGorodApiService,
    private val mainErrorHandler: MainErrorHandler
) : BaseRepository(mainErrorHandler) {

    /** Метод для получения информации по конкретной спецакции.
     *
     * @return [Single], эмитящий данные по спецакции
     */
    fun getSpecialOfferById(id: Int, page: Int): Single<SpecialOfferDetail> {
        // page is passed to the API unchanged along with id; request errors are converted by
        // MainErrorHandler.
        return executeRequest(apiService.getSpecialOfferById(id, page))
    }

    /**
     * Метод для получения списка спецакции
     */
    fun getSpecialOffers(): Single<List<SpecialOffer>> {
        return executeRequest(apiService.getSpecialOffers())
    }
}
