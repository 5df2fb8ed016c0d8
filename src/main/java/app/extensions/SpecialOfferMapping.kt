package app.extensions

import android.content.Context
import app.ui.components.FullWidthItemWithImageData
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.SpecialOfferItem
import ru.cynetro.chitaigorod.data.model.SpecialOfferType

object SpecialOfferMapping {

    /** The offer as a full-width card: image, title, description and its id as the code. */
    fun toFullWidthItem(item: SpecialOfferItem): FullWidthItemWithImageData =
        FullWidthItemWithImageData(
            item.specialOffer.image,
            item.specialOffer.title,
            item.specialOffer.description,
            item.specialOffer.id,
            item.specialOffer.title ?: item.toString()
        )

    /** The offer's places by name, comma-separated; null when it names none. */
    fun formatPlace(place: List<SpecialOfferType>?, context: Context): String? =
        place?.takeIf { it.isNotEmpty() }?.joinToString(", ") {
            when (it) {
                SpecialOfferType.ONLINE -> context.getString(R.string.special_offer_online)
                SpecialOfferType.RETAIL -> context.getString(R.string.special_offer_retail)
            }
        }
}
