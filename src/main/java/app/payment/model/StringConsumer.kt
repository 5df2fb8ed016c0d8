/*
 * Serializable string callback whose private constructor allows only subclasses nested inside it.
 */
package app.payment.model

import java.io.Serializable

abstract class StringConsumer private constructor(): Serializable {

    abstract fun accept(value: String)
}
