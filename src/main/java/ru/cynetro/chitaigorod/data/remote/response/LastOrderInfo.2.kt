package ru.cynetro.chitaigorod.data.remote.response

import java.util.Locale
import ru.cynetro.chitaigorod.data.model.Delivery
import ru.cynetro.chitaigorod.data.model.checkout.delivery.OrderDelivery

/**
 * The type match ignores case under Locale.ROOT. An unmatched type becomes null, and a null
 * address nulls every address argument.
 */
fun LastOrderInfo.toOrderDelivery(deliveryTypeId: Long) = OrderDelivery(
    deliveryTypeId,
    Delivery.DeliveryType.values().find { it.backendName.lowercase(Locale.ROOT) ==
        shipment.type.lowercase(Locale.ROOT) },
    null,
    null,
    null,
    null,
    address?.index,
    null,
    null,
    address?.cityId,
    address?.street,
    address?.house,
    address?.block,
    address?.building,
    address?.apartment,
    null,
    null,
    false,
    null,
    null
)
