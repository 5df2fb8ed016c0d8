// Stand-in for the "Galvenor" push/CRM SDK's operation body, which no registry here serves.
package cloud.galvenor.mobile_sdk.models.operation.request

data class OperationBodyRequest(
    val customer: CustomerRequest? = null,
    val viewProduct: ViewProductRequest? = null,
    val addProductToList: AddProductToListRequest? = null
)
