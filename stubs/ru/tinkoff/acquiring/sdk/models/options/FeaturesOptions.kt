// Stand-in for the Tinkoff Acquiring SDK feature options
// (ru.tinkoff.acquiring.sdk.models.options.FeaturesOptions; the SDK is not served by any registry).
package ru.tinkoff.acquiring.sdk.models.options

import ru.tinkoff.acquiring.sdk.models.DarkThemeMode

class FeaturesOptions {
    var useSecureKeyboard: Boolean = false
    var darkThemeMode: DarkThemeMode = DarkThemeMode.AUTO
}
