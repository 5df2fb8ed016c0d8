/*
 * Shows a bottom sheet dialog with the ImageTwoText layout, inflated with the dialog's own
 * inflater; tapping its icon dismisses it. Each call builds a new dialog.
 */
package app.ui.popup

import android.content.Context
import app.ui.binding.ImageTwoTextBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

object PopUpDialogHelper {

    fun showPopUpDialog(context: Context) {
        val bottomSheetDialog = BottomSheetDialog(context)
        val binding = ImageTwoTextBinding.inflate(bottomSheetDialog.layoutInflater)
        bottomSheetDialog.setContentView(binding.root)
        binding.icon.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.show()
    }
}
