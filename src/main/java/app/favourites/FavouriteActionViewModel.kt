/*
 * Holds UI actions for the favourites screen, namely clearing bookmarks or preorders and reporting
 * a selected tab index. The clear methods subscribe via observeResult to a LoadResult from the
 * product-state controller. A Success whose data is true posts an Empty to successLiveData. A
 * Success with false, or a Failure, writes a localized error string into the base class's mutable
 * errors. successEvent fires only when the user is not signed in. The index is stored with
 * setSelectedIndex and published later by publishIndex.
 */
package app.favourites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.UserRepository as AuthRepository
import app.repository.StringResources
import app.state.LoadResult
import app.productstate.ProductStateController as ProductStatesManager
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.response.Empty

class FavouriteActionViewModel(
    private val productStatesManager: ProductStatesManager, private val resourcesRepository: StringResources,
    private val userRepository: AuthRepository
) : BaseViewModel() {

    private val successEvent: SingleLiveEvent<Empty> = SingleLiveEvent()
    private val successLiveData: MutableLiveData<Empty> = MutableLiveData()
    private val indexLiveEvent: SingleLiveEvent<Int> = SingleLiveEvent()
    /**
     * Stays at 0 until setSelectedIndex is called, so publishIndex before that emits 0.
     */
    private var selectedIndex: Int = 0

    fun postSuccess() {
        // This uses setValue, so callers must be on the main thread.
        successLiveData.value = Empty()
    }

    fun notifyIfNotLoggedIn() {
        // Emits on successEvent only when isSignedIn() is false. Signed-in users get nothing.
        if (!userRepository.isSignedIn()) {
            successEvent.value = Empty()
        }
    }

    fun getSuccessLiveData(): LiveData<Empty> = successLiveData

    fun getIndexLiveEvent(): LiveData<Int> = indexLiveEvent

    fun getSuccessEvent(): LiveData<Empty> = successEvent

    fun publishIndex() {
        // postValue lets this be called from a background thread, and delivery happens
        // asynchronously on the main thread.
        indexLiveEvent.postValue(selectedIndex)
    }

    fun observeBookmarks() {
        observeResult(productStatesManager.clearBookmarks()) { result ->
            when (result) {
                is LoadResult.Success -> {
                    // data is a Boolean. A false value means the call itself succeeded but the
                    // clear did not, and it is shown with the same message as a Failure.
                    if (result.data) {
                        postSuccess()
                    } else {
                        getMutableErrors().value = resourcesRepository.getStringById(R.string.favourite_fail_delete_bookmarks)
                    }
                }
                is LoadResult.Failure -> {
                    getMutableErrors().value = resourcesRepository.getStringById(R.string.favourite_fail_delete_bookmarks)
                }
                else -> Unit
            }
        }
    }

    fun observePreorders() {
        observeResult(productStatesManager.clearSubscriptions()) { result ->
            when (result) {
                is LoadResult.Success -> {
                    if (result.data) {
                        postSuccess()
                    } else {
                        // This uses the preorder message, which keeps the errors separate from the
                        // bookmark branch.
                        getMutableErrors().value = resourcesRepository.getStringById(R.string.favourite_fail_delete_preorders)
                    }
                }
                is LoadResult.Failure -> {
                    getMutableErrors().value = resourcesRepository.getStringById(R.string.favourite_fail_delete_preorders)
                }
                else -> Unit
            }
        }
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }
}
