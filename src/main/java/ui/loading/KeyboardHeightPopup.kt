/*
 * Measures the soft keyboard's height with an invisible popup that is zero pixels wide and as tall
 * as its parent. The popup's window uses adjust-resize, so its visible frame shrinks when the
 * keyboard opens. Its content view reports every global layout, and each report becomes one
 * listener callback. Call showPopup to begin measuring and dismissPopup to stop.
 */
package ui.loading

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * Listener that detects the keyboard show and hide, getting its height and
 * providing the value to its interface [HeightListener].
 */
class KeyboardHeightPopup(private val activity: Activity) :
  PopupWindow(activity),
  ViewTreeObserver.OnGlobalLayoutListener {
  private val anchorView = View(activity)
  private var heightListener: HeightListener? = null
  /**
   * Largest visible-frame bottom seen so far, used as the keyboard-hidden baseline; it only ever
   * grows.
   */
  private var maxBottom = 0

  init {
    contentView = anchorView
    anchorView.viewTreeObserver.addOnGlobalLayoutListener(this)
    setBackgroundDrawable(ColorDrawable(0))
    // Zero width keeps the popup from covering content, while matching the parent's height lets
    // its frame follow vertical resizes.
    width = 0
    height = ViewGroup.LayoutParams.MATCH_PARENT
    softInputMode =
      WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    inputMethodMode = INPUT_METHOD_NEEDED
  }

  fun dismissPopup() {
    dismiss()
  }

  fun showPopup(): KeyboardHeightPopup {
    // Guard so repeated calls don't show the same popup twice.
    if (!isShowing) {
      val rootView = activity.window.decorView
      showAtLocation(rootView, 0, 0, 0)
    }
    return this
  }

  fun setHeightListener(listener: HeightListener?) {
    heightListener = listener
  }

  override fun onGlobalLayout() {
    val rect = Rect()
    anchorView.getWindowVisibleDisplayFrame(rect)
    val bottom = rect.bottom
    if (bottom > maxBottom) {
      maxBottom = bottom
    }
    // Example: baseline 2000 and current bottom 1200 give 800; when the keyboard hides, bottom
    // returns to 2000 and the height reported is 0.
    val keyboardHeight = maxBottom - bottom
    heightListener?.onHeightChanged(keyboardHeight)
  }

  interface HeightListener {
    fun onHeightChanged(height: Int)
  }
}
