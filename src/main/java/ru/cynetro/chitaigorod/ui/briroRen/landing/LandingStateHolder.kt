/*
 * Holds the landing screen state in a MutableStateFlow and exposes it read-only. dispatch is its
 * only writer: it turns each LandingEvent into a copy of the current state with one or two flags
 * changed. All other fields keep their values, so flags set by earlier events persist.
 */
package ru.cynetro.chitaigorod.ui.briroRen.landing

import briroren.BriroRenLandingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class LandingStateHolder(initial: BriroRenLandingState = BriroRenLandingState()) {
    private val mutableState = MutableStateFlow(initial)

    /**
     * Typed as StateFlow so collectors cannot write to it; it starts at the constructor's initial
     * value.
     */
    val state: StateFlow<BriroRenLandingState> = mutableState

    fun dispatch(event: LandingEvent) {
        when(event) {
            LandingEvent.LoadFailedEvent -> {
                // update applies the copy against the latest value and retries on contention, so
                // concurrent dispatches do not overwrite each other.
                mutableState.update {
                    it.copy(
                        isError = true,
                        isLoading = false
                    )
                }
            }
            LandingEvent.ShowFinishedEvent -> {
                mutableState.update {
                    it.copy(
                        isError = false,
                        isLoading = true
                    )
                }
            }
            LandingEvent.ShowIntroEvent -> {
                mutableState.update {
                    it.copy(
                        isLoading = false
                    )
                }
            }
            LandingEvent.RefreshEvent -> {
                mutableState.update {
                    it.copy(
                        isBadCardStatusDialogShown = false
                    )
                }
            }
            LandingEvent.ShowFormsEvent -> {
                mutableState.update {
                    it.copy(
                        isBadCardStatusDialogShown = true
                    )
                }
            }
        }
    }
}
