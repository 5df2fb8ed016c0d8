/*
 * Strips non-digits and leading zeros, but only while the cursor is collapsed at the end;
 * otherwise the text is returned unchanged.
 */
package coroutines

import androidx.compose.ui.text.input.TextFieldValue

fun TextFieldValue.normalizeDigits(): String {
    var normalizedtext: String = text
    if (selection.start == selection.end && selection.start == text.length) {
        normalizedtext = text.replace("\\D".toRegex(), "")
        // The lookahead keeps a final zero: "007" gives "7", and "000" gives "0".
        normalizedtext = normalizedtext.replaceFirst("^0+(?!$)".toRegex(), "")
    }
    return normalizedtext
}
