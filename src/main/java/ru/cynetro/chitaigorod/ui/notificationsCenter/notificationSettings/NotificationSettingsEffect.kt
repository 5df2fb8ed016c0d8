/*
 * One-off settings-screen effects, each shown by the fragment as a snackbar.
 */
package ru.cynetro.chitaigorod.ui.notificationsCenter.notificationSettings

import app.ui.components.BrandColor

sealed class NotificationSettingsEffect {
    data class InformationSnackbar(val message: String, val color: BrandColor) : NotificationSettingsEffect()
}
