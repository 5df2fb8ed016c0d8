// Stand-in for the "Galvenor" push/CRM SDK's configuration (GalvenorConfiguration and its builder),
// which no registry here serves.
package cloud.galvenor.mobile_sdk

import android.content.Context

class GalvenorConfiguration private constructor(
    val context: Context,
    val domain: String,
    val endpointId: String,
    val subscribeCustomerIfCreated: Boolean
) {

    class Builder(private val context: Context, private val domain: String, private val endPointId: String) {

        private var subscribeCustomerIfCreated = false

        fun subscribeCustomerIfCreated(subscribe: Boolean): Builder {
            subscribeCustomerIfCreated = subscribe
            return this
        }

        fun build(): GalvenorConfiguration =
            GalvenorConfiguration(context, domain, endPointId, subscribeCustomerIfCreated)
    }
}
