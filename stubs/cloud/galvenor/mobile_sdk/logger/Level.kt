// Stand-in for the "Galvenor" push/CRM SDK's log level (the app calls it by the shrunk name b3.a_2),
// which no registry here serves.
package cloud.galvenor.mobile_sdk.logger

enum class Level {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    NONE
}
