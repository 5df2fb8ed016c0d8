/*
 * Loads pages of quiz history from the repository and publishes each result as a LoadResult
 * through read-only LiveData.
 */
package briroren.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.BriroRenRepository
import app.repository.UserRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import ru.cynetro.chitaigorod.data.remote.response.BriroRenQuizHistoryData

class QuizHistoryViewModel(
    private val briroRenRepository: BriroRenRepository,
    private val userRepository: UserRepository,
) : BaseViewModel() {
    private val historyLiveData = MutableLiveData<LoadResult<BriroRenQuizHistoryData>>()

    /**
     * page is passed straight to the repository, null included. Each call's result goes to the
     * same LiveData that getHistory exposes.
     */
    fun loadPage(page: Int?) {
        briroRenRepository.getQuizHistory(page).subscribeSingleToLiveData(historyLiveData)
    }

    fun getHistory(): LiveData<LoadResult<BriroRenQuizHistoryData>> = historyLiveData
}
