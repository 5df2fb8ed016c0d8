// Stand-in for the "Galvenor" push/CRM SDK's Huawei push plugin, which no registry here serves.
package cloud.galvenor.galvenor_huawei

import cloud.galvenor.mobile_sdk.pushes.GalvenorPushService

object GalvenorHuawei : GalvenorPushService {
    override val tag = "HCM"
}
