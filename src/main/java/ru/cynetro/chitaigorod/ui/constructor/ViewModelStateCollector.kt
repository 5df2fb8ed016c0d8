package ru.cynetro.chitaigorod.ui.constructor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ViewModelStateCollector(
    private val fragment: ConstructorFragment,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends for as long as appliedFiltersFlow keeps emitting. collectLatest cancels a handler
     * that is still running when a newer map arrives.
     */
    override suspend fun invoke(scope: CoroutineScope)
    {

        fragment.constructorViewModel.appliedFiltersFlow.collectLatest(FacetFiltersCollector(fragment))

    }

}
