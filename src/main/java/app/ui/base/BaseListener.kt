package app.ui.base

/** The root of the app's listener interfaces; it declares no members. */
interface BaseListener
