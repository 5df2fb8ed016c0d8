/*
 * Shows styled Snackbars from a Fragment, builds a loading dialog, and shows or hides the keyboard
 * through the host activity. Every Snackbar helper does nothing while the fragment has no view.
 * All except the action variant allow up to five message lines.
 */
package app.extensions

import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.dialogs.LoadingDialog
import keyboard.hideKeyboard as hideActivityKeyboard
import keyboard.showKeyboard as showActivityKeyboard
import keyboard.showKeyboardFor
import com.google.android.material.snackbar.Snackbar
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.error.ParsedError

/**
 * anchorView goes to setAnchorView, so the bar sits above it while still being made from the
 * fragment's root view.
 */
fun Fragment.showSnackbar(message: String, duration: Int = Snackbar.LENGTH_SHORT, anchorView: View?=null) {
  view?.let {
    Snackbar.make(it, message, duration).also { snackbar: Snackbar ->
      val snackBarView = snackbar.view
      val textView = snackBarView.findViewById<TextView>(R.id.snackbar_text)
      textView.setSingleLine(false)
      textView.maxLines = 5

      anchorView?.let { snackbar.setAnchorView(it) }

      snackBarView.setBackgroundResource(R.drawable.snackbar_bg)
      it.context?.let { context -> snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.blue2)) }
      snackbar.show()
    }
  }
}

fun Fragment.showSnackbarWithBackground(message: String, duration: Int = Snackbar.LENGTH_SHORT, @DrawableRes backgroundId: Int, anchorView: View? = null) {
  view?.let {
    // Here a given anchorView replaces the fragment's view as the view that Snackbar.make searches
    // from for a parent, rather than being set as the anchor.
    Snackbar.make((anchorView ?: it), message, duration).also { snackbar: Snackbar ->
      val snackBarView = snackbar.view
      val textView = snackBarView.findViewById<TextView>(R.id.snackbar_text)
      textView.setSingleLine(false)
      textView.maxLines = 5

      snackBarView.setBackgroundResource(backgroundId)
      it.context?.let { context -> snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.blue2)) }
      snackbar.show()
    }
  }
}

/**
 * Returns the dialog unshown and not cancelable, falling back to the dialog_loading string.
 * requireContext throws if the fragment is not attached.
 */
fun Fragment.createProgressDialog(message: String? = null): LoadingDialog =
  LoadingDialog(requireContext()).apply {
    setMessage(message ?: getString(R.string.dialog_loading))
    setCancelable(false)
  }

fun Fragment.showSnackbarResource(@StringRes message: Int, duration: Int = Snackbar.LENGTH_SHORT) {
  // Resolves the string resource and shows it with the gray background.
  showSnackbarWithDefaultBackground(getString(message), duration)
}

fun Fragment.showSnackbarWithDefaultBackground(message: String, duration: Int = Snackbar.LENGTH_SHORT, anchorView: View? = null) {
  view?.let {
    Snackbar.make((anchorView ?: it), message, duration).also { snackbar: Snackbar ->
      val snackBarView = snackbar.view
      val textView = snackBarView.findViewById<TextView>(R.id.snackbar_text)
      textView.setSingleLine(false)
      textView.maxLines = 5

      snackBarView.setBackgroundResource(R.drawable.snackbar_gray_bg)
      it.context?.let { context -> snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.blue2)) }
      snackbar.show()
    }
  }
}

fun Fragment.showErrorSnackbar(parsedError: ParsedError, duration: Int = Snackbar.LENGTH_SHORT) {
  showSnackbarWithDefaultBackground(parsedError.message, duration)
}

/**
 * Unlike the other helpers, the message keeps Snackbar's default line limit.
 */
fun Fragment.showSnackbarWithAction(@StringRes message: Int, @StringRes actionButtonText: Int, duration: Int, action: (View) -> Unit) {
  view?.let {
    Snackbar.make(it, message, duration).also { snackbar: Snackbar ->
      val snackBarView = snackbar.view

      snackBarView.setBackgroundResource(R.drawable.snackbar_gray_bg)
      it.context?.let { context -> snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.blue2)) }
      // Inside this lambda, it is the clicked action view, not the fragment's root view.
      snackbar.setAction(actionButtonText) { action(it) }
      snackbar.show()
    }
  }
}

/**
 * Keyboard manipulations
 */
fun Fragment.hideKeyboard() = activity?.hideActivityKeyboard()

/**
 * Does nothing when the fragment has no activity.
 */
fun Fragment.showKeyboard() {
  activity?.let { activity -> activity.showActivityKeyboard() }
}

fun Fragment.showKeyboard(view: View) {
  activity?.let { activity -> activity.showKeyboardFor(view) }
}
