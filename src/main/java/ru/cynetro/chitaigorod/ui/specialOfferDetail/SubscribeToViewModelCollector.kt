/*
 * Feeds the view model's applied-filters flow into FacetFiltersCollector and cancels unfinished
 * handling whenever a newer value arrives.
 */
package ru.cynetro.chitaigorod.ui.specialOfferDetail

import kotlinx.coroutines.flow.collectLatest

class SubscribeToViewModelCollector(private val fragment: SpecialOfferDetailFragment) {
    suspend fun collect() {
        fragment.vm.appliedFiltersFlow.collectLatest(FacetFiltersCollector(fragment)::emit)
    }
}
