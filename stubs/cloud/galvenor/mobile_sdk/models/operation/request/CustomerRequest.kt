// Stand-in for the "Galvenor" push/CRM SDK's customer in an operation, which no registry here serves.
package cloud.galvenor.mobile_sdk.models.operation.request

data class CustomerRequest(
    val mobilePhone: String? = null
)
