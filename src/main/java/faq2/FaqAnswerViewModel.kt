/*
 * Sends an answer vote through FaqRepository and exposes the outcome as LiveData. voteResult gets
 * the returned Boolean paired with the vote, and errorMessage gets the parsed message of a
 * failure.
 */
package faq2

import androidx.lifecycle.MutableLiveData
import app.extensions.toParsedError
import app.repository.FaqRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel

class FaqAnswerViewModel(
  private val faqRepository: FaqRepository
) : BaseViewModel() {
  val voteResult = MutableLiveData<Pair<Boolean, Int>>()
  val errorMessage = MutableLiveData<String?>(null)
  var currentPage = 1
    private set

  fun voteAnswer(answerId: Int, vote: Int) {
    faqRepository.rateFaqAnswer(answerId, vote).subscribeSingleWithBlock {
      // The vote value is passed on as the page argument.
      handleVoteResult(vote, it)
    }
  }

  private fun handleVoteResult(page: Int, result: LoadResult<Boolean>) {
    // currentPage takes the vote value each time this runs, including for Loading.
    currentPage = page

    val isLoading = result is LoadResult.Loading

    if (!isLoading && result is LoadResult.Success) {
      val voteResultValue = result.data
      // For example, success data true for vote 1 posts (true, 1).
      voteResult.value = voteResultValue to page
    }

    if (!isLoading) {
      when (result) {
        is LoadResult.Failure -> {
          val error = result.throwable
          errorMessage.value = error.toParsedError().message
        }
        is LoadResult.Success -> {}
        is LoadResult.Loading, is LoadResult.Initial -> {}
      }
    }
  }
}
