/*
 * Maps a gift certificate reason response to its domain model. Each null field becomes an empty
 * string, and text becomes congratulationText.
 */
package app.giftcertificate2

import ru.cynetro.chitaigorod.data.remote.response.GiftCertificateReason

fun GiftCertificateReason.toUiModel(): GiftCertificateReasonDomain {
    return GiftCertificateReasonDomain(
        id = this.id.orEmpty(),
        image = this.image.orEmpty(),
        congratulationText = this.text.orEmpty(),
        title = this.title.orEmpty()
    )
}
