// Stand-in for the Tinkoff Acquiring SDK theme mode (ru.tinkoff.acquiring.sdk.models.DarkThemeMode; the
// SDK is not served by any registry).
package ru.tinkoff.acquiring.sdk.models

enum class DarkThemeMode { AUTO, ENABLED, DISABLED }
