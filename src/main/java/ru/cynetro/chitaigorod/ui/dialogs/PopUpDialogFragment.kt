/*
 * A dialog that shows a popup banner taken from its navigation arguments: an image, a banner body
 * that opens the popup's click action, and an optional primary button built from the first listed
 * button. Every link goes through MainActivity.openLink, then reports "perform" to the
 * activity-scoped PopUpViewModel and dismisses. Cancelling the dialog reports "cancel" instead.
 */
package ru.cynetro.chitaigorod.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import app.deeplink.OpenType
import app.extensions.loadImage
import app.extensions.setOnClick
import androidx.navigation.NavArgsLazy
import app.ui.popup.PopUpDialogFragmentArgs
import app.ui.popup.PopUpViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.response.PopupButtonSetup
import ru.cynetro.chitaigorod.databinding.FragmentDialogPopupBinding
import ru.cynetro.chitaigorod.ui.base.BaseDialogFragment
import ru.cynetro.chitaigorod.ui.main.MainActivity

class PopUpDialogFragment : BaseDialogFragment(R.layout.fragment_dialog_popup) {
	/**
	 * The arguments are parsed lazily on first access, and missing fragment arguments throw
	 * IllegalStateException at that point.
	 */
	private val popupViewModel: PopUpDialogFragmentArgs by NavArgsLazy(PopUpDialogFragmentArgs::class) {
		arguments ?: throw IllegalStateException("Fragment $this has null arguments")
	}
	private val viewModel: PopUpViewModel by activityViewModels()

	private val _binding by viewBinding(FragmentDialogPopupBinding::bind)

	override fun initViews() = with(_binding) {
		super.initViews()
		popupIv.loadImage(popupViewModel.popup.img)
		popupLL.setOnClick(::onPopupClicked)
		// Only the first button is used. With no buttons, itemLayout is hidden entirely.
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

	private fun onPopupClicked(v: View) {
		// Without a click action, tapping the banner body does nothing and the dialog stays open.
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
		// dismiss() does not trigger onCancel, so a followed link reports only "perform" and never
		// also "cancel".
		dismiss()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The style must be set here, before onCreateDialog builds the dialog, for it to apply.
		setStyle(STYLE_NO_TITLE, R.style.PopUpTheme)
	}

	override fun onCancel(dialog: DialogInterface) {
		super.onCancel(dialog)
		// Runs only when the dialog is cancelled, not after openUrl's dismiss.
		viewModel.onPopupCancel(popupViewModel.popup, "cancel")
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)

		// Set dialog window params
		dialog.window?.setSoftInputMode(
			WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
		)

		return dialog
	}
}
