/*
 * Shows a full-screen dialog where the user enters text and cancels an order. The order id comes
 * from the navigation arguments and the text from the dialog's edit field, and both go to the
 * activity-scoped OrderViewModel. Both buttons dismiss the dialog, but only one of them calls
 * cancelOrder.
 */
package ru.cynetro.chitaigorod.ui.orderDetail

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import app.extensions.getTextString
import ui.order.OrderCancelDialogFragmentArgs
import ui.order.OrderViewModel
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.databinding.FragmentDialogOrderCancelBinding
import ru.cynetro.chitaigorod.ui.base.BaseDialogFragment

class OrderCancelDialogFragment : BaseDialogFragment(R.layout.fragment_dialog_order_cancel) {
    private val viewModel: OrderViewModel by activityViewModels()

    private val args by navArgs<OrderCancelDialogFragmentArgs>()

    private val _binding by viewBinding(FragmentDialogOrderCancelBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so it has to run here, ahead of
        // onCreateDialog.
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.FullscreenDialogTheme
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the edit field and
            // buttons stay visible.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(_binding) {
            cancelButton.setOnClickListener(::submitCancellation)
            confirmButton.setOnClickListener(::onCloseClicked)
        }
    }

    /**
     * Calls cancelOrder and dismisses at once, without waiting for a result. The unused view
     * parameter lets the method serve as a click-listener reference.
     */
    private fun submitCancellation(view: View) = with(_binding) {
        viewModel.cancelOrder(args.orderId, editTextDialog.getTextString())
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }
}
