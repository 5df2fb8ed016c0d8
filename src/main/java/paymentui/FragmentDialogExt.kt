/*
 * Shows a bottom sheet dialog from an activity under one fixed fragment tag.
 */
package paymentui

import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal fun FragmentActivity.showDialog(dialogFragment: BottomSheetDialogFragment) {
  dialogFragment.show(supportFragmentManager, "DIALOG_ACTIVITY_EXT")
}
