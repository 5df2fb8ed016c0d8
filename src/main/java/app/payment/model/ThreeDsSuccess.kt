/*
 * RequestBase subtype with 3DS data, an optional transaction and a panSuffix that defaults to
 * empty.
 */
package app.payment.model

import app.payment.transaction.Transaction

class ThreeDsSuccess(
    val data: ThreeDsData,
    val transaction: Transaction?,
    val panSuffix: String = "",
) : RequestBase()
