/*
 * Loads a quiz and submits answers through the repository, keeping each result as a LoadResult in
 * its own LiveData. The mutable holders stay private and are exposed through read-only getters.
 * Observers must subscribe there, because loadQuiz and submitAnswers return nothing.
 */
package app.briroren.quiz

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.common.BaseViewModel
import app.repository.BriroRenRepository
import app.state.LoadResult
import ru.cynetro.chitaigorod.data.remote.requestparam.BriroRenQuizAnswerRequest
import ru.cynetro.chitaigorod.data.remote.response.BriroRenQuizAnswerData
import ru.cynetro.chitaigorod.data.remote.response.BriroRenQuizData

class BriroRenQuizViewModel(private val briroRenRepository: BriroRenRepository) : BaseViewModel() {

    private val quizLiveData = MutableLiveData<LoadResult<BriroRenQuizData>>()
    private val answerLiveData = MutableLiveData<LoadResult<BriroRenQuizAnswerData>>()

    fun getQuizLiveData(): LiveData<LoadResult<BriroRenQuizData>> {
        return quizLiveData
    }

    fun getAnswerLiveData(): LiveData<LoadResult<BriroRenQuizAnswerData>> {
        return answerLiveData
    }

    fun loadQuiz(quizId: Int) {
        val quizSingle = briroRenRepository.getQuiz(quizId)
        // Every call starts a new request that writes into the same quizLiveData, so observers see
        // the latest load.
        quizSingle.subscribeSingleToLiveData(quizLiveData)
    }

    fun submitAnswers(answers: BriroRenQuizAnswerRequest) {
        val answerSingle = briroRenRepository.answerQuiz(answers)
        // Submission results go to answerLiveData, separate from the quiz, so the two states don't
        // overwrite each other.
        answerSingle.subscribeSingleToLiveData(answerLiveData)
    }


}
