/*
 * Bottom sheet in which the user rates a product by tapping one of five star icons. initObservers
 * seeds the activity-scoped ReviewViewModel with the rating, review status and product id from the
 * navigation arguments, and wires each star to updateRating with its number. initViews observes
 * ratingResult and errorMessage. Each Success result redraws the stars and message, and the
 * loading state switches between the progress bar and the message container. On dismiss,
 * checkSendReviewAvailable is handed to the previous back stack entry under "rateProductResult".
 */
package ru.cynetro.chitaigorod.ui.product

import android.content.DialogInterface
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.extensions.showSnackbar
import app.state.LoadResult
import by.kirich1409.viewbindingdelegate.viewBinding
import product.review.RateProductBottomSheetArgs
import product.review.ReviewViewModel
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.databinding.DialogCreateReviewBinding
import ru.cynetro.chitaigorod.ui.base.BaseBottomSheetDialogFragment as BaseSheet

class RateProductBottomSheet : BaseSheet(R.layout.dialog_create_review) {

    private val _binding by viewBinding(DialogCreateReviewBinding::bind)

    /**
     * Scoped to the activity, so other fragments in it share this ReviewViewModel and its state
     * outlives the sheet.
     */
    private val viewModel by activityViewModels<ReviewViewModel>()

    /**
     * Holds the navigation arguments that initObservers reads.
     */
    private val parentViewModel by navArgs<RateProductBottomSheetArgs>()

    private fun ImageView.setStarIcon(isFilled: Boolean) {
        setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                if (isFilled) R.drawable.ic_star_fill else R.drawable.ic_star, null
            )
        )
    }

    /**
     * Fills every star up to the rating and leaves the rest outlined, so rating 3 fills stars one
     * to three and empties four and five. Any positive rating shows the thanks text, while 0 or
     * less shows the prompt to rate.
     */
    private fun applyRating(rating: Int) {
        _binding.iconOne?.setStarIcon(rating >= 1)
        _binding.iconTwo?.setStarIcon(rating >= 2)
        _binding.iconThree?.setStarIcon(rating >= 3)
        _binding.iconFour?.setStarIcon(rating >= 4)
        _binding.iconFive?.setStarIcon(rating >= 5)
        _binding.messageText?.text = context?.resources?.getString(if (rating > 0) R.string.thanks_for_rate else R.string.rate_the_product)
    }

    private fun onStar1Clicked() {
        viewModel.updateRating(1)
    }

    private fun onStar2Clicked() {
        viewModel.updateRating(2)
    }

    private fun onStar3Clicked() {
        viewModel.updateRating(3)
    }

    private fun onStar4Clicked() {
        viewModel.updateRating(4)
    }

    private fun onStar5Clicked() {
        viewModel.updateRating(5)
    }

    override fun initViews() {
        with(viewModel) {
            ratingResult.observe(viewLifecycleOwner) { onResult(it) }
            errorMessage.observe(viewLifecycleOwner) { onErrorMessage(it) }
        }
    }

    private fun onErrorMessage(message: String) {
        // The anchor is looked up in the sheet's dialog rather than in the fragment view.
        showSnackbar(message, anchorView = dialog?.findViewById(android.R.id.content))
    }

    @Suppress("MagicNumber")
    private fun onResult(result: LoadResult<Int>) {
        // Only Success carries a rating, so other results leave the stars as they are and just
        // switch visibility below.
        if (result is LoadResult.Success) {
            applyRating(result.data)
        }
        // The progress bar and the message container are always shown exclusively of each other.
        _binding.progressBar?.isVisible = result.isLoading()
        _binding.messageContainer?.isVisible = !result.isLoading()
    }

    override fun initObservers() {
        with(_binding) {
            // This runs before the star listeners are set, so no click can reach updateRating
            // before these params are in place.
            viewModel.setReviewParams(
                parentViewModel.rating,
                parentViewModel.reviewStatus,
                parentViewModel.productId
            )
            iconOne.setOnClickListener { onStar1Clicked() }
            iconTwo.setOnClickListener { onStar2Clicked() }
            iconThree.setOnClickListener { onStar3Clicked() }
            iconFour.setOnClickListener { onStar4Clicked() }
            iconFive.setOnClickListener { onStar5Clicked() }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The result goes into the previous entry's SavedStateHandle, where the opening screen can
        // read it. It is written before super.onDismiss, and with no previous entry nothing is
        // stored.
        val navBackStackEntry = findNavController().previousBackStackEntry
        val savedStateHandle = navBackStackEntry?.savedStateHandle
        savedStateHandle?.set("rateProductResult", viewModel.checkSendReviewAvailable)

        super.onDismiss(dialog)
    }

    companion object
}
