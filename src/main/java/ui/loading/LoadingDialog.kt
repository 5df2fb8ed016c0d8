/*
 * Shows a non-cancelable, transparent, undimmed dialog whose only content is a StatusView, and
 * reacts to that view's callbacks. startLoading starts the view's show animation, but only from
 * INITIALISING. cancel plays the view's fade-out, and the dialog itself closes only when the view
 * reports onDismissed.
 */
package ui.loading

import android.app.Dialog
import android.content.Context
import android.view.MotionEvent
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat

import res.Styles

class LoadingDialog(context: Context) : Dialog(context, Styles.loadingDialog), StatusView.StatusListener {
  private val statusView = StatusView(context)

  init {
    statusView.addListener(this)
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    window?.run {
      setBackgroundDrawableResource(android.R.color.transparent)
      clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
      addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      statusBarColor = ContextCompat.getColor(context, android.R.color.transparent)
      navigationBarColor = ContextCompat.getColor(context, android.R.color.transparent)
    }

    setCancelable(false)
    setContentView(statusView)
  }

  /**
   * Overridden so closing goes through the view's fade first; the real close happens in
   * onDismissed.
   */
  override fun cancel() {
    statusView.dismiss()
  }

  fun startLoading() {
    // Any other status means a show or fade is already under way, so the call does nothing.
    if (statusView.status == StatusView.INITIALISING) {
      statusView.show()
    }
  }

  override fun onStop() {
    super.onStop()
    statusView.cancelAnimations()
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    // Touches reaching the dialog are swallowed in every status except SUCCESS.
    return if (statusView.status != StatusView.SUCCESS) {
      false
    } else {
      super.onTouchEvent(event)
    }
  }

  override fun onTouch(status: Int, event: MotionEvent) {
    // A touch on the view in SUCCESS starts the fade-out.
    if (status == StatusView.SUCCESS) cancel()
  }

  override fun onDismissed() {
    // Calls Dialog's own cancel, because this class's cancel only starts the fade.
    super.cancel()
  }
}
