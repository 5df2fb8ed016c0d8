package app.repository

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodEventApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler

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
}
