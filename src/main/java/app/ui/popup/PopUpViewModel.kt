/*
 * Logs a cancel state for a popup through the repository as fire-and-forget.
 */
package app.ui.popup

import app.repository.EventPopUpRepository
import app.ui.common.BaseViewModel
import ru.cynetro.chitaigorod.data.remote.response.Popup
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers

class PopUpViewModel(private val popUpRepository: EventPopUpRepository) : BaseViewModel() {

    fun onPopupCancel(popup: Popup, cancelState: String) {
        // Both success and error are ignored, and the subscription is passed to addDisposable.
        popUpRepository.logPopupAction(popup.id, cancelState)
            .applySingleSchedulers()
            .subscribe({}, {})
            .addDisposable()
    }
}
