/*
 * Shows raw digits inside a mask in a Compose text field. The mask's literal characters are
 * inserted before each typed digit, and an offset mapping converts cursor positions between the
 * raw and the displayed text.
 */
package app.auth

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import kotlin.math.absoluteValue

/**
 * Phone mask to text field
 */
class PhoneMaskVisualTransformation(
    val mask: String,
    val code: String,
    private val isRussia: Boolean,
) : VisualTransformation {

    /**
     * Positions of every mask character other than a '_' digit slot.
     */
    private val maskPositionIndices: List<Int> = mask.indices.filter { mask[it] != '_' }

    override fun filter(text: AnnotatedString): TransformedText {
        // Empty input shows a "+code " placeholder. Otherwise the leading characters come from the
        // mask's own literals.
        var out = if (text.isEmpty()) "+$code " else ""
        var maskIndex = 0

        for (i in 0 until text.length) {
            val normalizedNumber = text[i]
            // Literals are emitted only before a digit, so trailing literals appear once another
            // digit follows. For mask "+7 ___" and text "91" the output is "+7 91".
            while (maskPositionIndices.contains(maskIndex)) {
                out += mask[maskIndex]
                maskIndex++
            }
            out += normalizedNumber
            maskIndex++
        }
        return TransformedText(AnnotatedString(out), createOffsetMapping())
    }

    private fun createOffsetMapping(): PhoneMaskOffsetMapping {
        return PhoneMaskOffsetMapping()
    }

    inner class PhoneMaskOffsetMapping : OffsetMapping {
        override fun transformedToOriginal(offset: Int): Int {
            // The digits typed before the offset: the '_' slots of the mask up to it.
            return mask.take(offset.absoluteValue).count { c -> c == '_' }
        }

        override fun originalToTransformed(offset: Int): Int {
            // Offset 0 lands after the placeholder: the code plus the '+' and the space.
            if (offset.absoluteValue == 0) return (code.length + 2)
            // Stops at the offset-th '_'. For mask "+7 ___" and offset 2 this takes "+7 _", so the
            // cursor lands at 5, right after the second digit.
            val maskWithoutPostfix =
                mask.run {
                    var pos = 0
                    takeWhile {
                        if (it == '_') pos++
                        pos < offset.absoluteValue
                    }
                }
            return maskWithoutPostfix.length + 1
        }
    }
}
