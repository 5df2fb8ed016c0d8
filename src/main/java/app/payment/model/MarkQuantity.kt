/*
 * Serializable numerator/denominator pair; both default to null, so MarkQuantity() is valid.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MarkQuantity constructor(
    @SerializedName("Numerator")
    val numerator: Int? = null,
    @SerializedName("Denominator")
    val denominator: Int? = null
): Serializable
