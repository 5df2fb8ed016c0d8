/*
 * Holds the composable lambdas for the top bar's back and info icons, plus preview content that
 * renders CertificateTopBar with a sample title.
 */
package app.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

internal object ComposableSingletons {
    /**
     * Each lambda is an object property, so it is created once and the same instance is passed on
     * every recomposition. The null content description marks the icon as decorative for
     * accessibility.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.ArrowBack,
            null,
            tint = BaseChGTheme.colorScheme.base900,
        )
    }

    /**
     * The unnamed fourth argument is the tint, the same base900 as backIcon. The drawable is
     * forced to 24dp.
     */
    val infoIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_info_24),
            null,
            modifier = Modifier.size(24.dp),
            BaseChGTheme.colorScheme.base900,
        )
    }

    // Sample content showing the certificate top bar with no-op callbacks.
    val topBarPreview: @Composable () -> Unit = {
        CertificateTopBar(
            title = "Покупка эл. сертификата",
            onBack = {},
            onInfoIconClick = {},
        )
    }
}
