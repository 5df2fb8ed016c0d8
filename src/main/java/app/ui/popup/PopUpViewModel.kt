package app.ui.popup

import app.repository.EventPopUpRepository
import app.ui.common.BaseViewModel
import ru.cynetro.chitaigorod.data.remote.response.Popup

class PopUpViewModel(private val popUpRepository: EventPopUpRepository) : BaseViewModel() {

    // Does nothing at the moment.
    fun onPopupCancel(popup: Popup, cancelState: String) {
    }
}
