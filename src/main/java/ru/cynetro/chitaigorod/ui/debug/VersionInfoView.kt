/*
 * A frame layout that, when AppInfoProvider.isMobile is false, shows a tappable text block with
 * the build's version code, version name, build type, application id and current endpoint, and
 * opens DebugActivity on tap. When isMobile is true, it clears its background and click handler
 * and hides itself. Each constructor calls updateContent exactly once, so the content is fixed at
 * construction. Only the constructor taking isDarkTheme can switch to the lighter text color.
 */
package ru.cynetro.chitaigorod.ui.debug

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.extensions.setTextColorRes
import app.repository.AppInfoProvider
import app.repository.EndpointConfig
import ru.cynetro.chitaigorod.BuildConfig
import ru.cynetro.chitaigorod.R

class VersionInfoView : FrameLayout {
    constructor(context: Context) : super(context) {
        updateContent()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        updateContent()
    }

    /**
     * Everything depends on isMobile: false builds the panel, true hides the view. isDarkTheme
     * defaults to false, so the two standard constructors always get the colorDarkBg text color.
     */
    private fun updateContent(isDarkTheme: Boolean = false) {
        val ctxt = context
        val appInfoProvider = AppInfoProvider(ctxt)
        val requireDebugActivity = !appInfoProvider.isMobile
        if (requireDebugActivity) {
            val outValue: TypedValue = TypedValue()
            // Resolves the theme's selectableItemBackground attribute to a drawable resource id,
            // so the view shows the theme's pressed feedback when tapped.
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            setBackgroundResource(outValue.resourceId)
            setOnClickListener(::openDebugActivity)

            val info =
                "Version code: ${BuildConfig.VERSION_CODE}" +
                        "\nVersion name: ${BuildConfig.VERSION_NAME}" +
                        "\nBuild type: ${BuildConfig.BUILD_TYPE}" +
                        "\nApplication id: ${BuildConfig.APPLICATION_ID}" +
                        "\nBase endpoint: ${EndpointConfig(
                            context,
                            appInfoProvider
                        ).getCurrentEndpoint()}"

            // A new TextView is added on every call, and only the constructors call this, so each
            // instance holds one.
            addView(TextView(context).apply {
                setText(info)
                // The padding is in raw pixels (32 px on each side), while the text size below is
                // in dp.
                setPadding(32, 32, 32, 32)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                setLineSpacing(0f, 0.8f)
                if (isDarkTheme) {
                    setTextColorRes(R.color.whiteBlue)
                } else {
                    setTextColorRes(R.color.colorDarkBg)
                }
            })
        } else {
            // A resource id of 0 removes the background, so a hidden instance keeps neither the
            // pressed feedback nor the debug action.
            setBackgroundResource(0)
            setOnClickListener(null)
        }
        // GONE also removes the view from layout, so it takes no space on screens where it is
        // hidden.
        visibility = if (requireDebugActivity) View.VISIBLE else View.GONE
    }

    private fun openDebugActivity(v: View) {
        context.startActivity(DebugActivity.createIntent(context))
    }

    /**
     * With isDarkTheme set to true, the text uses whiteBlue instead of colorDarkBg.
     */
    constructor(ctxt: Context, isDarkTheme: Boolean) : super(ctxt) {
        updateContent(isDarkTheme)
    }
}
