/*
 * Screen about reviewing for bonuses. After the view binding is ready, initViews wires three
 * actions: the toolbar back arrow pops the navigation stack, one text opens the review page, and
 * the other opens the bonus rules static page. The review page opens in MainActivity when that is
 * the host and through an ACTION_VIEW intent otherwise.
 */
package ru.cynetro.chitaigorod.ui.reviewforbonuses

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import app.inject.AppNavDirections
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.databinding.FragmentReviewForBonusesInfoBinding
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.staticPages.StaticPageType

class ReviewForBonusesInfoFragment : BaseFragment(R.layout.fragment_review_for_bonuses_info) {

    private val _binding by viewBinding(FragmentReviewForBonusesInfoBinding::bind)

    /**
     * The clicks are bound to subtitleText and titleText as named, so the review action sits on
     * the subtitle and the rules action on the title.
     */
    override fun initViews() = with(_binding) {
        toolbar.apply {
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener(::onBackClick)
        }
        subtitleText.setOnClickListener(::onWriteReviewClick)
        titleText.setOnClickListener(::onBonusRulesClick)
    }

    private fun onBackClick(view: View) {
        findNavController().popBackStack()
    }

    /**
     * The host activity is read once into a local so the smart cast to MainActivity holds for the
     * openLink call.
     */
    private fun onWriteReviewClick(view: View): Unit =
        when (val activity = activity) {
            is MainActivity -> activity.openLink(REVIEW_URL)
            else -> {
                // Outside the main screen the page is opened in an external browser
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(REVIEW_URL)), null)
            }
        }


    /**
     * The rules page is reached through the shared app-level directions, with BONUS_RULES
     * selecting which static page loads.
     */
    private fun onBonusRulesClick(view: View) =
        navigateToPath(
            AppNavDirections.toStaticPageAction(
                staticPageType = StaticPageType.BONUS_RULES,
            )
        )

    companion object {
        private const val REVIEW_URL = "https://www.bookshop.example/about/review/"
    }
}
