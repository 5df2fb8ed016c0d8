package app.mask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/**
 * Keeps a field's text in a digit mask such as "[0] [000] [000]": each "0" inside brackets takes
 * one digit, anything outside brackets is written as is between the digit groups. Characters that
 * are not digits are dropped, digits past the mask are cut off, and the cursor goes to the end.
 */
class MaskWatcher(private val format: String, private val field: EditText) : TextWatcher, View.OnFocusChangeListener {

    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        val masked = apply(s.filter { it.isDigit() }.toString())
        if (masked != s.toString()) {
            formatting = true
            s.replace(0, s.length, masked)
            formatting = false
        }
        field.setSelection(field.text?.length ?: 0)
    }

    /** The mask here has no fixed text before its first digit, so focus changes nothing. */
    override fun onFocusChange(view: View?, hasFocus: Boolean) = Unit

    private fun apply(digits: String): String {
        val out = StringBuilder()
        var next = 0
        var inGroup = false
        val pending = StringBuilder()
        for (c in format) {
            if (next >= digits.length) break
            when {
                c == '[' -> inGroup = true
                c == ']' -> inGroup = false
                inGroup && c == '0' -> {
                    out.append(pending).append(digits[next++])
                    pending.clear()
                }
                !inGroup -> pending.append(c)
            }
        }
        return out.toString()
    }
}
