/*
 * Embeds the Android VersionInfoView in Compose; the AndroidView factory builds a new view from
 * the context when it enters composition.
 */
package app.ui.location

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import ru.cynetro.chitaigorod.ui.debug.VersionInfoView

object VersionInfoComposables {

    val versionInfoContent: @Composable () -> Unit = {
        AndroidView(
            factory = { context ->
                VersionInfoView(context)
            }
        )
    }

}
