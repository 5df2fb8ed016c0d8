/*
 * Loads shops from the API with BaseRepository's error mapping. getShops returns the API result
 * unchanged, while getShopById turns the returned delivery point into a one-element Shop list that
 * fills only the fields the point carries.
 */
package app.repository

import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.Coordinate
import ru.cynetro.chitaigorod.data.model.Shop
import ru.cynetro.chitaigorod.data.model.checkout.LastOrderDeliveryPoint
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler

class ShopRepository(
    private val apiService: ChitaiGorodApiService,
    mainErrorHandler: MainErrorHandler
) : BaseRepository(mainErrorHandler) {

    /**
     * Fields with no counterpart in the delivery point stay null, and providerPickpointId becomes
     * null when its string is not an integer: "42" gives 42 and "abc" gives null.
     */
    private fun LastOrderDeliveryPoint.toShop(): List<Shop> = with(this) {
        listOf(
            Shop(
                id = id,
                address = address,
                cityName = cityName,
                coordinates = Coordinate(latitude, longitude),
                image = iconPin,
                name = title,
                workingHours = workTime,
                phone = null,
                shopCostRule = null,
                paymentDescription = null,
                favoriteShop = null,
                providerPickpointId = providerPickpointId.toIntOrNull()
            )
        )
    }

    fun getShopById(shopId: Int) =
        executeRequest(apiService.getShop(shopId))
            .map { deliveryPointResult -> deliveryPointResult.toShop() }

    /**
     * Метод для получения магазинов.
     */
    fun getShops(bookId: Int?, isReserveShops: Int?) =
        executeRequest(apiService.getShops(bookId, isReserveShops))
}
