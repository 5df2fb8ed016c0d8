/*
 * Builds and shows the activity's dialogs: a start-date notice, a warning bottom sheet, a
 * full-screen HTML message and two DialogBuilder prompts, each tied to a caller callback. Every
 * call sets fresh content, looks its views up by id and keeps no reference afterwards. In the
 * start-date dialog and the bottom sheet, the confirm button runs the callback and then dismisses,
 * while cancel only dismisses.
 */
package app.deeplink

import android.app.Dialog
import android.text.SpannableStringBuilder
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.text.bold
import app.dialogs.DialogBuilder
import app.extensions.setHtmlText
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.DateTime
import ru.cynetro.chitaigorod.ui.main.MainActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class DialogHelper(private val activity: MainActivity) {

    fun showStartDateDialog(startDate: String?, clickListener: () -> Unit) {
        val dialog = Dialog(activity).apply {
            setContentView(R.layout.dialog_site_deadline)
            // Not cancelable, so back press does not close it; only the buttons do.
            setCancelable(false)
        }
        // A null startDate skips this block, leaving the warning view as the layout defines it,
        // while an empty one hides it.
        if (startDate != null) {
            val tvWarning = dialog.findViewById<TextView>(R.id.tv_site_deadline)!!
            tvWarning.visibility = if (startDate.isNotEmpty()) View.VISIBLE else View.GONE
            try {
                // Input must be dot-separated year, month and day; any other shape throws
                // ParseException and lands in the catch branch.
                val sdf = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                val date = sdf.parse(startDate)!!
                val dateStr = DateTime(date).getDateFormattedString("[LLLL yyyy \u0433\u043e\u0434\u0430/ dd.MM.yyyy \u0433.]")

                // Built as the localized next-purchase label, a space, then the date formatted
                // through DateTime in bold.
                val str = SpannableStringBuilder()
                    .append(activity.getString(R.string.date_next_purchase))
                    .append(" ")
                    .bold { append(dateStr) }
                tvWarning.text = str
            } catch (e: ParseException) {
                val str = SpannableStringBuilder()
                    .bold { append(startDate) }
                tvWarning.text = str
            }
        }
        dialog.findViewById<MaterialButton>(R.id.btn_accept)?.setOnClickListener {
            clickListener()
            dialog.dismiss()
        }
        dialog.findViewById<MaterialButton>(R.id.btn_cancel)?.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    fun showBottomSheet(clickListener: () -> Unit) {
        val bottomSheetDialog = BottomSheetDialog(activity)

        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog_warning)
        bottomSheetDialog.show()
        // Opens the sheet fully expanded
        bottomSheetDialog.behavior.state = 3

        bottomSheetDialog.findViewById<Button>(R.id.validate_button)?.setOnClickListener {
            clickListener()
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.findViewById<Button>(R.id.cancel_button)
            ?.setOnClickListener { bottomSheetDialog.dismiss() }
    }

    fun showMessageDialog(message: String, clickListener: () -> Unit) {
        val dialog = Dialog(activity, R.style.DialogWithScrim).apply {
            setContentView(R.layout.dialog_with_text_scrim)
            setCancelable(false)
            // Neither back press nor an outside touch closes this dialog.
            setCanceledOnTouchOutside(false)
        }.also {
            it.findViewById<TextView>(R.id.tv_message)!!.setHtmlText(message)
            // OK only runs clickListener; the dialog is not dismissed here.
            it.findViewById<MaterialButton>(R.id.btn_ok)?.setOnClickListener {
                clickListener()
            }
        }
        dialog.show()
        // Stretches the window to fill the screen in both directions once it is showing.
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    fun showMessageSnackbar(
        @StringRes messageId: Int,
        clickListener: () -> Unit
    ) {
        // Uses a closed-eye icon, the message from messageId and an OK button wired to
        // clickListener, with no negative button.
        DialogBuilder(activity)
            .setIconId(R.drawable.ic_closed_eye)
            .setMessageResource(messageId)
            .setPositiveButtonText(activity.getString(R.string.ok)) {
                clickListener()
            }
            .show()
    }

    fun showErrorSnackbar(clickListener: () -> Unit) {
        // Uses an exclamation icon and the data-error message; the repeat button calls
        // clickListener and cancel has no action attached.
        val builder = DialogBuilder(activity)
            .setIconId(R.drawable.ic_exclamation)
            .setMessageResource(R.string.error_data)
            .setPositiveButton(R.string.repeat_query) {
                clickListener()
            }.setNegativeButton(R.string.cancel)
        builder.create().show()
    }
}
