/*
 * Turns a stored delivery point into an OrderDelivery. The delivery type is found by comparing
 * backendName with the given string ignoring case, and it is null when nothing matches. The
 * point's address, coordinates, hours and title are copied into a new PickPoint, and cost, date
 * and city are passed on directly.
 */
package ru.cynetro.chitaigorod.data.model.checkout

import java.util.Date
import ru.cynetro.chitaigorod.data.model.DateTime
import ru.cynetro.chitaigorod.data.model.Delivery
import ru.cynetro.chitaigorod.data.model.PickPoint
import ru.cynetro.chitaigorod.data.model.PickPointData
import ru.cynetro.chitaigorod.data.model.checkout.delivery.OrderDelivery

/**
 * Numbers are converted to text for PickPoint and PickPointData. For example, an id of 57 becomes
 * "57" and a latitude of 55.75 becomes "55.75". Every other argument is a fixed null or false.
 */
fun LastOrderDeliveryPoint.toOrderDelivery(deliveryTypeId: Long, deliveryType: String): OrderDelivery {
    return OrderDelivery(deliveryTypeId,
        Delivery.DeliveryType.values().firstOrNull { it.backendName.lowercase() == deliveryType.lowercase() },
        deliveryCost, null, deliveryDate,
        // Creation date and rating of the pick point are fixed values
        PickPoint(
            DateTime(Date(1678355188907)),
            cityId,
            PickPointData(
                null,
                address,
                null,
                null,
                latitude.toString(),
                longitude.toString(),
                null,
                workTime,
                metro
            ),
            deliveryId,
            id.toString(),
            null,
            title, 140.0
        ),
        null, null,
        cityName, cityId,
        null, null, null, null, null, null, null, false, null, null)
}
