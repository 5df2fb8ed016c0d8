/*
 * Model of a gift certificate occasion, with its id, image, greeting text and title.
 */
package app.giftcertificate2

data class GiftCertificateReasonDomain(val id: String,
                                       val image: String,
                                       val congratulationText: String,
                                       val title: String)
