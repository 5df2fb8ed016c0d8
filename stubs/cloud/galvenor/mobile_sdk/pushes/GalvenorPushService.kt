// Stand-in for the "Galvenor" push/CRM SDK's push-provider plugin type, which no registry here serves.
package cloud.galvenor.mobile_sdk.pushes

/** A push provider the SDK is initialised with (Firebase or Huawei). */
interface GalvenorPushService {
    val tag: String
}
