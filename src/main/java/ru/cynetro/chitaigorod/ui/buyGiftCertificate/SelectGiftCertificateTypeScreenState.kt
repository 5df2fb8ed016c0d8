/*
 * Screen state listing the gift certificate kinds a user can pick, each with an image, a Russian
 * title and description, and an enum tag.
 */
package ru.cynetro.chitaigorod.ui.buyGiftCertificate

import androidx.annotation.DrawableRes
import ru.cynetro.chitaigorod.R

/**
 * The default holds both kinds, electronic first, so a no-argument instance is ready to display
 * without loading.
 */
data class SelectGiftCertificateTypeScreenState(
  val types: List<GiftCertificateTypeData> = listOf(
    GiftCertificateTypeData(
      R.drawable.ic_certificate_in_phone,
      "Электронный сертификат",
      "Праздничная онлайн-страница с вашим поздравлением и сертификатом. " +
              "Можно отправить по почте, через мессенджеры и социальные сети.",
      GiftCertificateType.ELECTRONIC
    ),
    GiftCertificateTypeData(
      R.drawable.ic_plastic_certificate,
      "Пластиковый сертификат",
      "Подарочная карточка с дизайном, который можно выбрать, и открыткой. " +
              "То что нужно, если хотите поздравить кого\u2011то лично.",
      GiftCertificateType.PLASTIC
    )
  )
) {
  enum class GiftCertificateType {
    ELECTRONIC,
    PLASTIC,
  }

  /**
   * The type field links each displayed card back to its enum value.
   */
  data class GiftCertificateTypeData(
    @DrawableRes val imageDrawable: Int,
    val title: String,
    val description: String,
    val type: GiftCertificateType,
  )
}
