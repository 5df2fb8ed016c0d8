/*
 * Marker interface that adds no members beyond Java Serializable.
 */
package app.payment.model

import java.io.Serializable

interface ReceiptPart : Serializable
