package app.ui.base

/** The root of the app's callback interfaces; it declares no members. */
interface BaseCallback
