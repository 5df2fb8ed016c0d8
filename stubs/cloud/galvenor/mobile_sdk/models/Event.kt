// Stand-in for the "Galvenor" push/CRM SDK's queued event model, which no registry here serves.
// The app only names the type (app/galvenor/EventQueue.kt).
package cloud.galvenor.mobile_sdk.models

class Event
