/*
 * Wraps the remote active-sessions call in the error handling that BaseRepository applies through
 * executeRequest, and returns the response unchanged as a Single.
 */
package app.repository

import io.reactivex.Single
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.response.ActiveSessionsResponse

class ActiveSessionsRepository(
    private val apiService: ChitaiGorodApiService,
    private val mainErrorHandler: MainErrorHandler
) : BaseRepository(mainErrorHandler) {

    fun getActiveSessions(): Single<ActiveSessionsResponse> {
        return executeRequest(apiService.getActiveSessions())
    }
}
