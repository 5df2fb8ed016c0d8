package app.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.PartnerRepository
import app.repository.SeldeNexRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import ru.cynetro.chitaigorod.data.model.LoyaltyProgramCard

/**
 * Resolves the partner (referral) URL the dashboard was opened with into the link the app opens,
 * and offers the stored loyalty card for the error screens.
 */
class ReferralLinkViewModel(
    private val partnerRepository: PartnerRepository,
    private val seldeNexRepository: SeldeNexRepository
) : BaseViewModel() {

    private val link = MutableLiveData<LoadResult<String>>()
    val linkResult: LiveData<LoadResult<String>> = link

    /** The card kept on the device; null when signed out or none is stored. */
    val loyaltyCard: LoyaltyProgramCard?
        get() = seldeNexRepository.getStoredLoyaltyCard()

    /** A partner link without a target URL opens the URL itself. */
    fun handleUrl(url: String) {
        partnerRepository.getPartnerLink(url)
            .map { it.url ?: url }
            .subscribeSingleToLiveData(link)
    }
}
