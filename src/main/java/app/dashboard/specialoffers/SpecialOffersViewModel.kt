/*
 * Exposes SpecialOffersTabState as a read-only StateFlow. Repository results and tag selections
 * each replace one field through copy, which keeps the other field intact.
 */
package app.dashboard.specialoffers

import app.repository.SpecialOffersRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.cynetro.chitaigorod.data.model.SpecialOffer
import ru.cynetro.chitaigorod.data.model.SpecialOfferType

class SpecialOffersViewModel(private val specialOffersRepository: SpecialOffersRepository) : BaseViewModel() {

    private val mutableState = MutableStateFlow(SpecialOffersTabState())
    val state = mutableState.asStateFlow()

    private fun applyResult(result: LoadResult<List<SpecialOffer>>) {
        // update retries the copy if another writer changed the state in the meantime, so
        // concurrent changes are not lost.
        mutableState.update { it.copy(specialOffersResult = result) }
    }

    fun loadSpecialOffers() {
        specialOffersRepository.getSpecialOffers().subscribeSingleWithBlock(::applyResult)
    }

    fun selectTags(list: List<SpecialOfferType>) {
        mutableState.update { it.copy(selectedTag = list) }
    }
}
