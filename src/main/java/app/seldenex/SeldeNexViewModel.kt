/*
 * Loads a SeldeNex through the repository and exposes the outcome as LiveData; nothing is emitted
 * until loadSeldeNex is called.
 */
package app.seldenex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.SeldeNexRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import ru.cynetro.chitaigorod.data.model.SeldeNex

class SeldeNexViewModel(private val seldeNexRepository: SeldeNexRepository) : BaseViewModel() {
    private val bonusCards: MutableLiveData<LoadResult<SeldeNex>> = MutableLiveData()

    fun loadSeldeNex() {
        val report = seldeNexRepository.getSeldeNexOrFallback()
        // The single request is handed to the BaseViewModel helper, which writes its results into
        // bonusCards.
        report.subscribeSingleToLiveData(bonusCards)
    }

    /**
     * Returns the holder typed as read-only LiveData, so callers cannot post into it through this
     * type.
     */
    fun getBonusCards(): LiveData<LoadResult<SeldeNex>> = bonusCards
}
