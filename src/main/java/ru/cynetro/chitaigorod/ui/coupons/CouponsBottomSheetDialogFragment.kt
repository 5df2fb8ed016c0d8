/*
 * Shows a bottom sheet where the user types a coupon code and applies it through the
 * activity-scoped CouponViewModel. Cart results drive the apply button's loading state and the red
 * error text, and they close the sheet once an apply has been requested. Validation statuses and
 * every edit switch the title between the gray hint and an error. Two flags link the click, the
 * successful result and view teardown, so that only a success that follows a click closes the
 * sheet.
 */
package ru.cynetro.chitaigorod.ui.coupons

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jakewharton.rxbinding2.widget.RxTextView
import app.cart.coupon.CouponViewModel
import app.extensions.ColorResolver
import app.extensions.toParsedError
import app.extensions.getTextString
import app.extensions.setOnClick
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.databinding.FragmentCouponsBinding
import ru.cynetro.chitaigorod.ui.base.BaseBottomSheetDialogFragment
import app.state.LoadResult
import app.validation.CouponStatus

class CouponsBottomSheetDialogFragment : BaseBottomSheetDialogFragment(R.layout.fragment_coupons) {

    private val viewModel: CouponViewModel by activityViewModels()

    private val _binding: FragmentCouponsBinding by viewBinding(CouponsBindingFactory())

    /**
     * True only between a success-triggered close and onDestroyView, which then skips repeating
     * the hint reset and clears it for the next view.
     */
    private var resultSent: Boolean = false

    /**
     * Set by a click and cleared by the next Success, so a Success that arrives without a click
     * leaves the sheet open.
     */
    private var applyRequested: Boolean = false

    override fun initViews() {
        viewModel.getCart().observe { handleResult(it) }
        viewModel.getCouponValidation().observe { handleValidation(it) }
    }

    override fun initObservers() {
        // skipInitialValue stops the current text from emitting on subscribe, so only real edits
        // clear a shown error back to the hint.
        RxTextView.textChanges(_binding.editTextCoupon).skipInitialValue()
            .map { it.toString() }
            .subscribe { onCouponTextChanged(it) }
            .bind()
        // Upper-cases input as it is entered; onApplyClicked upper-cases the sent value again.
        _binding.editTextCoupon.filters = arrayOf(InputFilter.AllCaps())
        _binding.imageButtonApplyCoupon.setOnClick { onApplyClicked(_binding) }
        _binding.editTextCoupon.requestFocus()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Lets the window resize above the keyboard that opens when focus is requested in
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
        _binding.titleText.run {
            setTextColor(ColorResolver.getColor(resources, R.color.colorGray500))
            text = resources.getString(R.string.enter_coupon)
        }
    }

    private fun handleResult(result: LoadResult<*>) {
        // The button's loading state follows every result, including results the sheet did not
        // trigger.
        _binding.imageButtonApplyCoupon?.setLoading(result.isLoading())

        when (result) {
            is LoadResult.Success<*> -> {
                if (applyRequested) {
                    applyRequested = false
                    resultSent = true
                    closeOnSuccess()
                }
            }
            is LoadResult.Failure<*> -> {
                // Any failure is shown, whether or not apply was clicked.
                val parsedError = result.throwable.toParsedError()
                showError(parsedError.message)
            }
            else -> {}
        }
    }

    private fun handleValidation(validationResult: CouponStatus) {
        when (validationResult) {
            CouponStatus.EMPTY ->
                showError(resources.getString(R.string.coupon_discount_empty))
            CouponStatus.OK -> showDefaultHint()
        }
    }

    private fun onCouponTextChanged(couponText: String) {
        showDefaultHint()
    }

    private fun onApplyClicked(binding: FragmentCouponsBinding) {
        applyRequested = true
        // The reply comes back through getCart() into handleResult, not from this call.
        viewModel.applyCoupon(binding.editTextCoupon.getTextString().uppercase())
    }

    private fun showError(errorText: String) {
        _binding.titleText.run {
            setTextColor(ColorResolver.getColor(resources, R.color.brightRed))
            text = errorText
        }
    }

    class CouponsBindingFactory : (Fragment) -> FragmentCouponsBinding {
        override fun invoke(fragment: Fragment): FragmentCouponsBinding {
            return FragmentCouponsBinding.bind(fragment.requireView())
        }
    }
}
