package app.repository

/** The app's string resources, under the name most of their callers use. */
typealias ResourcesRepository = StringResources
