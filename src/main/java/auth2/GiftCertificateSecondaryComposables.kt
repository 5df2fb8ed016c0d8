/*
 * Provides an empty composable lambda that draws nothing, for slots that need a content argument.
 */
package auth2

import androidx.compose.runtime.Composable

object GiftCertificateSecondaryComposables {
    val content: @Composable () -> Unit = {}
}
