package app.input

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A text field that applies its own input mask, so no mask is attached to it from outside.
 */
abstract class SelfMaskingEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
