package core

/** The app's configuration as MainActivity takes it in. */
class AppConfig
