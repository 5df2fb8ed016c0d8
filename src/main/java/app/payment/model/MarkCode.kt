/*
 * Serializable pair of a mark code type and its non-null string value.
 */
package app.payment.model

import app.payment.types.MarkCodeType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MarkCode(
    @SerializedName("MarkCodeType")
    val markCodeType: MarkCodeType,
    @SerializedName("Value")
    val value: String
): Serializable
