/*
 * Shows a bottom sheet for applying a coupon to a preordered product and closes it when the apply
 * succeeds. Codes go to the activity-scoped PreorderCouponsViewModel together with the product
 * held by the PreorderCartViewModel, which is shared across the preorder cart navigation graph.
 * The flow matches the cart coupon sheet: results from `cart` drive the loading state, errors and
 * closing; `couponValidation` and edits switch hintText between the gray hint and red error text.
 * The difference is that a click does nothing until the cart view model holds a product.
 */
package ru.cynetro.chitaigorod.ui.coupons.preorder

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jakewharton.rxbinding2.widget.RxTextView
import app.extensions.ColorResolver
import app.extensions.getTextString
import app.extensions.setOnClick
import app.extensions.toParsedError
import preordercoupon.PreorderCouponsArgs
import preordercoupon.PreorderCouponsViewModel
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.databinding.FragmentPreorderCouponsBinding
import ru.cynetro.chitaigorod.ui.base.BaseBottomSheetDialogFragment
import ru.cynetro.chitaigorod.ui.preorderCart.PreorderCartViewModel
import app.state.LoadResult
import app.validation.CouponStatus

class PreorderCouponsBottomSheetDialogFragment :
    BaseBottomSheetDialogFragment(R.layout.fragment_preorder_coupons) {

    private val args by navArgs<PreorderCouponsArgs>()
    private val viewModel: PreorderCouponsViewModel by activityViewModels()
    /**
     * Scoped to preorder_cart_nav_graph and built with viewModelFactory, so it is the same
     * instance the preorder cart screens use, which is where the product comes from.
     */
    private val cartViewModel: PreorderCartViewModel by navGraphViewModels(R.id.preorder_cart_nav_graph) { viewModelFactory }

    private val _binding: FragmentPreorderCouponsBinding by viewBinding(PreorderBindingFactory())

    /**
     * Marks that closeOnSuccess already reset the hint, so onDestroyView skips it once and then
     * clears the flag.
     */
    private var resultSent: Boolean = false

    private var applyRequested: Boolean = false

    override fun initViews() {
        viewModel.cart.observe { handleResult(it) }
        viewModel.couponValidation.observe { handleValidation(it) }
    }

    override fun initObservers() {
        // Skips the initial text, so only edits made by the user reset an error to the hint.
        RxTextView.textChanges(_binding.editTextCoupon).skipInitialValue()
            .map { it.toString() }
            .subscribe { onCouponTextChanged(it) }
            .bind()
        // Input is upper-cased as it is typed, and the code is upper-cased again in
        // onApplyClicked.
        _binding.editTextCoupon.filters = arrayOf(InputFilter.AllCaps())
        _binding.imageButtonApplyCoupon.setOnClick { onApplyClicked(_binding) }
        _binding.editTextCoupon.requestFocus()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Resizes the window for the keyboard, which opens because focus is requested in
        // initObservers.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }

    override fun onDestroyView() {
        if (!resultSent) {
            showDefaultHint()
        }
        resultSent = false
        super.onDestroyView()
    }

    private fun closeOnSuccess() {
        showDefaultHint()
        super.dismiss()
    }

    private fun showDefaultHint() {
        _binding.hintText.run {
            setTextColor(ColorResolver.getColor(resources, R.color.colorGray500))
            text = resources.getString(R.string.enter_coupon)
        }
    }

    private fun handleResult(result: LoadResult<*>) {
        // The loading state mirrors whatever the cart LiveData emits.
        _binding.imageButtonApplyCoupon.setLoading(result.isLoading())

        when (result) {
            is LoadResult.Success<*> -> {
                // A Success closes the sheet only after a click with a product present has set
                // this flag.
                if (applyRequested) {
                    resultSent = true
                    closeOnSuccess()
                }
            }
            is LoadResult.Failure<*> -> {
                // Failures show the parsed server message in red in place of the hint.
                val parsedError = result.throwable.toParsedError()
                showError(parsedError.message)
            }
            else -> {}
        }
    }

    private fun handleValidation(validationResult: CouponStatus) {
        when (validationResult) {
            // EMPTY puts a red message in the hint line, and OK restores the gray hint.
            CouponStatus.EMPTY ->
                showError(resources.getString(R.string.coupon_discount_empty))
            CouponStatus.OK -> showDefaultHint()
        }
    }

    private fun onCouponTextChanged(couponText: String) {
        showDefaultHint()
    }

    private fun onApplyClicked(binding: FragmentPreorderCouponsBinding) {
        // With a null product the click is ignored: no flag is set, no request is made and no
        // message is shown.
        cartViewModel.product?.let { product ->
            applyRequested = true
            viewModel.applyCoupon(
                code = binding.editTextCoupon.getTextString().uppercase(),
                product = product
            )
        }
    }

    private fun showError(errorText: String) {
        _binding.hintText.run {
            setTextColor(ColorResolver.getColor(resources, R.color.brightRed))
            text = errorText
        }
    }

    class PreorderBindingFactory : (Fragment) -> FragmentPreorderCouponsBinding {
        override fun invoke(fragment: Fragment): FragmentPreorderCouponsBinding {
            // Binds to the view the base class already inflated from
            // R.layout.fragment_preorder_coupons; requireView throws if it runs before
            // onCreateView or after onDestroyView.
            return FragmentPreorderCouponsBinding.bind(fragment.requireView())
        }
    }
}
