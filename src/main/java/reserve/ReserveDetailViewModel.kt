/*
 * Cancels a reserve through the repository and shows the outcome as read-only LiveData.
 */
package reserve

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.ReserveRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel

class ReserveDetailViewModel(
    private val reservesRepository: ReserveRepository
) : BaseViewModel() {
    private val _cancelResult = MutableLiveData<LoadResult<Boolean>>()
    val cancelResult: LiveData<LoadResult<Boolean>>
        get() = _cancelResult

    /**
     * Sends an empty string as the second argument of revertReserve.
     */
    fun cancelReserve(reserveId: Int) {
        reservesRepository
            .revertReserve(reserveId, "")
            .subscribeSingleToLiveData(_cancelResult)
    }
}
