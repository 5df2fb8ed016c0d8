package app.keyboard

/**
 * Callback for keyboard visibility changes, both opening and closing.
 */
interface KeyboardVisibilityListener {

    /**
     * Called when the visibility of the keyboard changes.
     *
     * @param isOpen true if keyboard is open, otherwise false
     */
    fun onKeyboardVisibilityChanged(isOpen: Boolean)
}
