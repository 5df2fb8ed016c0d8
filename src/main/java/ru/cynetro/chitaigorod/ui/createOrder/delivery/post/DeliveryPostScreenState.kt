/*
 * Holds the post delivery screen state as one immutable value: the address input, delivery date
 * and price info, a load flag and an optional error, starting out loading with initial info.
 */
package ru.cynetro.chitaigorod.ui.createOrder.delivery.post

import address.input.AddressInputState
import app.ui.common.BaseViewModel
import ru.cynetro.chitaigorod.data.model.DateTime

data class DeliveryPostScreenState(
    val addressInputState: AddressInputState = AddressInputState(),
    val deliveryDateAndPriceInfo: DeliveryDateAndPriceInfo = DeliveryDateAndPriceInfo.InitialInfo,
    val stateFlag: BaseViewModel.Companion.LoadState = BaseViewModel.Companion.LoadState.IsLoading,
    val errorThrowable: Throwable? = null,
) {
    /**
     * InitialInfo is the default, EmptyInfo carries nothing, and Data carries a price with a date
     * that may be null.
     */
    sealed class DeliveryDateAndPriceInfo {
        object EmptyInfo : DeliveryDateAndPriceInfo()
        object InitialInfo : DeliveryDateAndPriceInfo()
        data class Data(val price: Double, val date: DateTime?) :
            DeliveryDateAndPriceInfo()
    }
}
