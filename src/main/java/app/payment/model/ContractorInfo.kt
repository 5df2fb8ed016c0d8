/*
 * Serializable holder of phones, name and inn, each private, starting null and carrying a
 * FieldLabel name.
 */
package app.payment.model

import app.util.annotations.FieldLabel
import java.io.Serializable

class ContractorInfo : Serializable {

    @FieldLabel("Phones")
    private var phones: Array<String>? = null

    @FieldLabel("Name")
    private var name: String? = null

    @FieldLabel("Inn")
    private var inn: String? = null
}
