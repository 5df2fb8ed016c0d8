/*
 * Inputs for LandingStateHolder.dispatch, each mapping to one change of the landing state.
 */
package ru.cynetro.chitaigorod.ui.briroRen.landing

sealed class LandingEvent {
    object RefreshEvent : LandingEvent()
    object LoadFailedEvent : LandingEvent()
    object ShowIntroEvent : LandingEvent()
    object ShowFinishedEvent : LandingEvent()

    object ShowFormsEvent : LandingEvent()
}
