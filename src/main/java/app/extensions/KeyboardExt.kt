package app.extensions

import androidx.fragment.app.Fragment
import keyboard.hideKeyboard as hideActivityKeyboard

/** Hides the soft keyboard from the fragment's activity window. */
fun Fragment.hideKeyboard() {
    activity?.hideActivityKeyboard()
}
