// Stand-in for the Tinkoff Acquiring SDK's button with a loader
// (ru.tinkoff.acquiring.sdk.ui.customview.LoaderButton; the SDK is not served by any registry):
// only the view type the SDK's screen bindings (ui/binding) look up.
package ru.tinkoff.acquiring.sdk.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class LoaderButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
