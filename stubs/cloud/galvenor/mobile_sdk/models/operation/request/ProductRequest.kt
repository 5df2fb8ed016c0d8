// Stand-ins for the "Galvenor" push/CRM SDK's product parts of an operation, which no registry here
// serves.
package cloud.galvenor.mobile_sdk.models.operation.request

import cloud.galvenor.mobile_sdk.models.operation.Ids

data class ProductRequest(
    val ids: Ids? = null
)

data class ViewProductRequest(
    val product: ProductRequest? = null
)

data class AddProductToListRequest(
    val product: ProductRequest? = null,
    val pricePerItem: Double? = null
)
