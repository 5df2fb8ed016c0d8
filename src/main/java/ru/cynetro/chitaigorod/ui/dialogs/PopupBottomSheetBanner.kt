/*
 * Shows the same popup banner as a bottom sheet, with the same layout, arguments, link opening and
 * "perform"/"cancel" reporting to PopUpViewModel. The differences are that the content is bound in
 * initObservers, and that a show listener set in onCreateDialog forces the sheet fully expanded.
 */
package ru.cynetro.chitaigorod.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import app.deeplink.OpenType
import app.extensions.loadImage
import app.extensions.setOnClick
import androidx.navigation.NavArgsLazy
import app.ui.popup.PopUpDialogFragmentArgs
import app.ui.popup.PopUpViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.response.PopupButtonSetup
import ru.cynetro.chitaigorod.databinding.FragmentDialogPopupBinding
import ru.cynetro.chitaigorod.ui.base.BaseBottomSheetDialogFragment
import ru.cynetro.chitaigorod.ui.main.MainActivity

class PopupBottomSheetBanner : BaseBottomSheetDialogFragment(R.layout.fragment_dialog_popup) {
	/**
	 * The arguments are parsed lazily on first access, and missing fragment arguments throw
	 * IllegalStateException then.
	 */
	private val popupViewModel: PopUpDialogFragmentArgs by NavArgsLazy(PopUpDialogFragmentArgs::class) {
		arguments ?: throw IllegalStateException("Fragment $this has null arguments")
	}
	private val viewModel: PopUpViewModel by activityViewModels()

	private val _binding by viewBinding(FragmentDialogPopupBinding::bind)

	/**
	 * Binds the views in initObservers rather than initViews, so the content appears whenever the
	 * base class calls this hook.
	 */
	override fun initObservers() = with(_binding) {
		super.initObservers()
		popupIv.loadImage(popupViewModel.popup.img)
		popupLL.setOnClick(::onPopupClicked)
		// Only the first button is used. With no buttons, itemLayout is GONE and only the image
		// remains tappable.
		if (popupViewModel.popup?.buttons?.firstOrNull() != null) {
			val titleButton = popupViewModel.popup?.buttons?.firstOrNull()
			titleButton?.let {
				primaryButton.text = it.title
				primaryButton.setOnClickListener { view ->
					onButtonClicked(it, view)
				}
			}
			itemLayout.visibility = View.VISIBLE
		} else {
			itemLayout.visibility = View.GONE
		}
	}

	/**
	 * The DialogInterface argument is ignored, and the sheet is found through the dialog passed
	 * in.
	 */
	private fun expandSheet(bottomSheet: BottomSheetDialog, @Suppress("UNUSED_PARAMETER") di: DialogInterface) {
		val sheet: BottomSheetDialog = bottomSheet
		// design_bottom_sheet is the Material container frame inside BottomSheetDialog, and it
		// exists once the dialog is shown. The !! throws if it is absent.
		val frameLayout = sheet.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
		val behavior = BottomSheetBehavior.from(frameLayout)
		// Expanding skips the collapsed peek height, so the whole banner is visible at once.
		behavior.state = BottomSheetBehavior.STATE_EXPANDED
	}

	private fun onPopupClicked(v: View) {
		// Without a click action, tapping the banner does nothing and the sheet stays open.
		popupViewModel.popup.clickAction?.let {
			openUrl(it.url, it.urlOpenType)
		}
	}

	private fun onButtonClicked(button: PopupButtonSetup, v: View) {
		openUrl(button.url, button.urlOpenType)
	}

	private fun openUrl(url: String, urlOpenType: Int) {
		(activity as MainActivity).openLink(url, OpenType.values().firstOrNull { it.value == urlOpenType } ?: OpenType.IN_APP)
		viewModel.onPopupCancel(popupViewModel.popup, "perform")
		// dismiss() does not call onCancel, so a followed link reports only "perform".
		dismiss()
	}

	override fun onCancel(dialog: DialogInterface) {
		super.onCancel(dialog)
		// Reached when the sheet is cancelled, for example by swiping down or tapping outside, and
		// never after openUrl.
		viewModel.onPopupCancel(popupViewModel.popup, "cancel")
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		// The cast holds only while the base class creates a BottomSheetDialog, and it throws
		// ClassCastException otherwise.
		val bottomSheetDialog = dialog as BottomSheetDialog
		// Expansion waits for the show event because the sheet's container view is not yet
		// available when the dialog is created.
		bottomSheetDialog.setOnShowListener { di: DialogInterface ->
			expandSheet(bottomSheetDialog, di)
		}

		// Set dialog window params
		bottomSheetDialog.window?.setSoftInputMode(
			WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
		)

		// Returns the same dialog instance that was cast and configured above.
		return dialog
	}
}
