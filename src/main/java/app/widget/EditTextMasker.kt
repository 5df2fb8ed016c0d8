/*
 * Attaches a digit-group input mask to an EditText through MaskWatcher, skipping fields that are
 * SelfMaskingEditText.
 */
package app.widget

import android.view.View
import android.widget.EditText
import app.input.SelfMaskingEditText
import app.mask.MaskWatcher

class EditTextMasker {
    fun attachMask(editText: EditText) {
        if (editText is SelfMaskingEditText) return
        applyMask(editText, "[0] [000] [000] [000] [000]")
    }

    private fun applyMask(editText: EditText, mask: String) {
        val maskedTextChangedListener = MaskWatcher(mask, editText)
        editText.addTextChangedListener(maskedTextChangedListener)
        // Keeps any existing focus listener and calls it before the mask's, because
        // setOnFocusChangeListener replaces rather than adds. Calling attachMask twice adds a
        // second watcher.
        val originalFocusChangeListener = editText.onFocusChangeListener
        editText.setOnFocusChangeListener { view, hasFocus ->
            originalFocusChangeListener?.onFocusChange(view, hasFocus)
            maskedTextChangedListener.onFocusChange(view, hasFocus)
        }
    }

    companion object
}
