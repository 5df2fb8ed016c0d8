/*
 * Holds a Reserve in a SingleLiveEvent; callers set it through setReserve.
 */
package reserve

import androidx.lifecycle.LiveData
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import ru.cynetro.chitaigorod.data.model.Reserve

class ReserveViewModel : BaseViewModel() {
    private val reserveLiveData = SingleLiveEvent<Reserve>()

    fun setReserve(reserve: Reserve) {
        reserveLiveData.value = reserve
    }

    /**
     * Returned as plain LiveData, so observers cannot change the value.
     */
    fun getReserve(): LiveData<Reserve> = reserveLiveData
}
