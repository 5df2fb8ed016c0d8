// Stand-in for the Tinkoff Acquiring SDK's text field
// (ru.tinkoff.acquiring.sdk.smartfield.AcqTextFieldView; the SDK is not served by any registry):
// only the view type the SDK's screen bindings (ui/binding) look up.
package ru.tinkoff.acquiring.sdk.smartfield

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class AcqTextFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
