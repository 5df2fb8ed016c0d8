/*
 * Holds one-shot events that ask the main screen to open the cart, profile, favourites or catalog
 * tab, or to pick a dashboard sub-tab. Each emit method writes a private SingleLiveEvent.
 * Observers can only read it through a LiveData getter, so only this class can send events.
 */
package ru.cynetro.chitaigorod.ui.main

import androidx.lifecycle.LiveData
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent

class MainViewModel: BaseViewModel() {

    private val cartEvent = SingleLiveEvent<Unit>()
    val cartEventBus: LiveData<Unit> get() = cartEvent


    private val profileEvent = SingleLiveEvent<Unit>()
    val profileEventBus: LiveData<Unit> get() = profileEvent


    private val favouritesEvent = SingleLiveEvent<Unit>()
    val favouritesEventBus: LiveData<Unit> get() = favouritesEvent

    private val catalogEvent = SingleLiveEvent<Unit>()
    val catalogEventBus: LiveData<Unit> get() = catalogEvent

    /**
     * Unlike the other events, this one carries a payload: the dashboard tab index to select.
     */
    private val tabSelection = SingleLiveEvent<MainNavigator.TabParams.DashboardTabParams>()
    val tabSelectionBus: LiveData<MainNavigator.TabParams.DashboardTabParams> get() = tabSelection

    fun emitCart() {
        cartEvent.value = Unit
    }

    fun emitProfile() {
        profileEvent.value = Unit
    }

    fun emitFavourites() {
        favouritesEvent.value = Unit
    }

    fun emitCatalog() {
        catalogEvent.value = Unit
    }

    fun selectTab(params: MainNavigator.TabParams.DashboardTabParams) {
        tabSelection.value = params
    }
}
