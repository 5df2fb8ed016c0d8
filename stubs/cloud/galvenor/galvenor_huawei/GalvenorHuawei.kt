// Stand-in for the "Galvenor" push/CRM SDK's Huawei push plugin (the app calls it by the shrunk name
// H2.d_2), which no registry here serves.
package cloud.galvenor.galvenor_huawei

import cloud.galvenor.mobile_sdk.pushes.GalvenorPushService

object GalvenorHuawei : GalvenorPushService {
    override val tag = "HCM"
}
