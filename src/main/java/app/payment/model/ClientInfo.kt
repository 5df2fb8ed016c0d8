/*
 * Immutable, serializable client record of birthdate, citizenship, document code, document data
 * and address, all nullable Strings defaulting to null, each with a FieldLabel name.
 */
package app.payment.model

import app.util.annotations.FieldLabel
import java.io.Serializable

data class ClientInfo(
    @field:FieldLabel("Birthdate")
    val birthdate: String? = null,

    @field:FieldLabel("Citizenship")
    val citizenship: String? = null,

    @field:FieldLabel("DocumentCode")
    val documentCode: String? = null,

    @field:FieldLabel("DocumentData")
    val documentData: String? = null,

    @field:FieldLabel("Address")
    val address: String? = null,
) : Serializable
