// Stand-in for the "Galvenor" push/CRM SDK's stored configuration model, which no registry here
// serves. The app only names the type (app/galvenor/ConfigurationStore.kt).
package cloud.galvenor.mobile_sdk.models

class Configuration
