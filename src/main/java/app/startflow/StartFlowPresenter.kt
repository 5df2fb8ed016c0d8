/*
 * A view model whose one action asks the use case to mark onboarding as shown.
 */
package app.startflow

import app.repository.StartScreenUseCase
import app.ui.common.BaseViewModel

class StartFlowPresenter(private val startFlowRepository: StartScreenUseCase) : BaseViewModel() {

    fun resetStartFlow() {
        startFlowRepository.markOnboardingShown()
    }

}
