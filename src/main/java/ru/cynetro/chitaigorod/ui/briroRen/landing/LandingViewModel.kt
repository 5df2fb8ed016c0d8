/*
 * Decides where the landing screen leads. On creation and on each resume, it fetches the started
 * quiz and the first history page together, but only if the user is signed in and the cached
 * version is 1. The combined result sets the state flags through LandingStateHolder and emits at
 * most one navigation event: the next quiz if one remains, otherwise the completed screen when
 * history exists. When either check fails, the intro state is set and no request is made.
 */
package ru.cynetro.chitaigorod.ui.briroRen.landing

import androidx.lifecycle.LiveData
import briroren.UserQuizzes
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import app.repository.BriroRenRepository
import app.repository.UserRepository
import ru.cynetro.chitaigorod.data.remote.response.BriroRenQuizHistoryData
import ru.cynetro.chitaigorod.data.remote.response.BriroRenUserQuizData
import app.state.LoadResult

class LandingViewModel(
    private val userRepository: UserRepository,
    private val briroRenRepository: BriroRenRepository
) : BaseViewModel() {

    private val stateHolder = LandingStateHolder()
    private val _navigation = SingleLiveEvent<LandingNavigation>()
    val navigation: LiveData<LandingNavigation> = _navigation

    val state = stateHolder.state

    init {
        refresh()
    }

    private fun loadQuizzes() {
        val quizzesSingle = briroRenRepository.getUserQuiz()
        val quizHistorySingle = briroRenRepository.getQuizHistory(page = 1)
        // zipWith waits for both requests and emits once with the pair; if either request fails,
        // the zipped Single fails too.
        val resultSingle = quizzesSingle.zipWith(quizHistorySingle) { userQuiz, userForms ->
            combineQuizData(userQuiz = userQuiz, userForms = userForms)
        }
        resultSingle.subscribeSingleWithBlock {
            handleQuizResult(it)
        }
    }

    private fun combineQuizData(userQuiz: BriroRenUserQuizData, userForms: BriroRenQuizHistoryData): UserQuizzes {
        return UserQuizzes(startedQuiz = userQuiz, userQuizHistory = userForms)
    }

    private fun handleQuizResult(result: LoadResult<UserQuizzes>) {
        // Loading dispatches ShowFinishedEvent, which sets isLoading and clears isError; Failure
        // sets isError and clears isLoading.
        when (result) {
            is LoadResult.Loading -> stateHolder.dispatch(LandingEvent.ShowFinishedEvent)
            is LoadResult.Failure -> {
                result.throwable
                stateHolder.dispatch(LandingEvent.LoadFailedEvent)
            }
            is LoadResult.Initial -> Unit
            is LoadResult.Success -> {
                // Navigation is set before the intro event clears isLoading; data is asserted
                // non-null on Success.
                handleUserQuizzes(userQuizzes = result.data!!)
                stateHolder.dispatch(LandingEvent.ShowIntroEvent)
            }
        }
    }

    private fun refresh() {
        if (isUserAuthorized() && isCachedVersionOne()) {
            loadQuizzes()
        } else {
            stateHolder.dispatch(LandingEvent.ShowIntroEvent)
        }
    }

    private fun isCachedVersionOne(): Boolean {
        val cachedVersion = userRepository.getCachedVersion()
        return cachedVersion == 1
    }

    private fun isUserAuthorized(): Boolean {
        return userRepository.isSignedIn()
    }

    private fun handleUserQuizzes(userQuizzes: UserQuizzes) {
        if (userQuizzes.hasNextQuiz()) {
            // hasNextQuiz is relied on to mean startedQuiz and its next are non-null, otherwise
            // the !! throws. If neither check holds, no navigation is emitted.
            val quizNumber = userQuizzes.startedQuiz!!.next!!
            _navigation.value = LandingNavigation.NavOnQuiz(quizNumber)
        } else if (userQuizzes.hasHistoryData()) {
            _navigation.value = LandingNavigation.NavOnCompleted
        }
    }

    /**
     * Only clears the bad-card dialog flag; no reload is started here.
     */
    fun onRetry() {
        stateHolder.dispatch(LandingEvent.RefreshEvent)
    }

    fun onResume() {
        refresh()
    }

    /**
     * There are three outcomes. A signed-in user with cached version 1 goes to forms. A signed-in
     * user with another version gets isBadCardStatusDialogShown set. A user who is not signed in
     * goes to the fallback.
     */
    fun onContinue() {
        if (isCachedVersionOne() && isUserAuthorized()) {
            _navigation.value = LandingNavigation.NavOnForms
        } else if (isUserAuthorized()) {
            stateHolder.dispatch(LandingEvent.ShowFormsEvent)
        } else {
            _navigation.value = LandingNavigation.NavOnFallback
        }
    }
}
