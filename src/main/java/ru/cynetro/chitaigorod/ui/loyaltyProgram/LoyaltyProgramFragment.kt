/*
 * Displays the loyalty card from an activity-scoped LoyaltyViewModel and turns the card view's
 * interaction callbacks into navigation or analytics. onCreate starts loading the user name and
 * the card. onViewCreatedExtra then observes the card LiveData and pushes each result, together
 * with the current user name, into the card view. Because the view model belongs to the activity,
 * other fragments of the same activity see the same loaded card.
 */
package ru.cynetro.chitaigorod.ui.loyaltyProgram

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import loyalty.LoyaltyViewModel
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.databinding.FragmentLoyaltyProgramCardBinding
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.staticPages.StaticPageType
import ru.cynetro.chitaigorod.ui.views.LoyaltyProgramCardView

class LoyaltyProgramFragment : BaseFragment(R.layout.fragment_loyalty_program_card),
    LoyaltyProgramCardView.BonusesViewInteractionListener {

    private val _binding by viewBinding(FragmentLoyaltyProgramCardBinding::bind)

    private val viewModel by activityViewModels<LoyaltyViewModel>()

    override val isNavigationTracked = true

    override fun initViews() {
        // Sends the card view's bonus, login, tap, create-card and retry callbacks to the
        // overrides below.
        _binding.cardView.setOnBonusesViewInteractionListener(this)
    }

    var hasToolbar = false
    override var isBottomBarVisible = false
    var isAnalyticsEnabled = false


    override fun onViewCreatedExtra() {
        // The card view is looked up again on every emission, and the safe calls make an emission
        // that arrives with no view a no-op. The user name is read as the view model's value at
        // that moment, so a name that loads after the card result is not shown until the next card
        // result arrives.
        observeLiveData(viewModel.getLoyaltyCard()) { result ->
            view?.findViewById<LoyaltyProgramCardView>(R.id.card_view)?.apply {
                userName = viewModel.getUserName().value
                setStateFromResult(result)
            }
        }
    }

    override fun onCardPressed() {
        appAnalyticsManager.trackView("Карточка лояльности с корги", "dashboard", "")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, so the load is not repeated when only the view
        // is recreated. fromCart reflects the tab that is current at this moment; the cart gets the
        // small card.
        viewModel.loadUserName()
        val fromCart = navigationTracker.getCurrentTab() == "cart"

        viewModel.fetchLoyaltyCard(isBig = !fromCart)
    }

    override fun onBonusesClick() {
        findNavController().navigate(R.id.staticPageFragment,
            bundleOf("staticPageType" to StaticPageType.LOYALTY_INFO))
    }

    override fun onLoginClick() {
        navigateId(R.id.loyaltyLoginFragment)
    }

    override fun onCardTap() {
        navigateId(R.id.loyalty_card_fullscreen_fragment)
    }

    /**
     * Requires the host activity to be MainActivity, because the cast throws for any other host.
     */
    override fun onCreateCardClick() {
        (activity as MainActivity).navigateToMain()
    }

    override fun onRetryClick() {
        findNavController().navigate(R.id.snackBarFragment, bundleOf("questionText"
        to "При выпуске бонусной карты произошёл сбой и вместо карты отображается сообщение «не смогли выпустить карту»"))
    }
}
