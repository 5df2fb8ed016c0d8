// Stand-in for the "Galvenor" push/CRM SDK's Firebase push plugin, which no registry here serves.
package cloud.galvenor.galvenor_firebase

import cloud.galvenor.mobile_sdk.pushes.GalvenorPushService

object GalvenorFirebase : GalvenorPushService {
    override val tag = "FCM"
}
