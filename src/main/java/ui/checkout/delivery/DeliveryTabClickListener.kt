/*
 * Callback for taps on a delivery tab; the default body ignores them.
 */
package ui.checkout.delivery

import ru.cynetro.chitaigorod.data.model.DeliveryTab

interface DeliveryTabClickListener {
    fun onDeliveryTabClick(deliveryTab: DeliveryTab) {}
}
