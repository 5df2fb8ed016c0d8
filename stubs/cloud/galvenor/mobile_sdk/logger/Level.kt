// Stand-in for the "Galvenor" push/CRM SDK's log level, which no registry here serves.
package cloud.galvenor.mobile_sdk.logger

enum class Level {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    NONE
}
