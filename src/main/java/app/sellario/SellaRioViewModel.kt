/*
 * Backs a shop-picking screen. It loads a shop list together with a product, narrows the shops to
 * an allowed id set, and lets the UI filter shops by address or match them to a map point.
 * loadProductAndShops and loadShop both publish into shopsState and replace allShops, the
 * in-memory list that filterShops and findShopByPoint search. Those two searches therefore return
 * results only after a load has succeeded. Cities come from a separate flowable stream into
 * cities.
 */
package app.sellario

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.CityRepository
import app.repository.ProductRepository
import app.repository.ShopRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import com.yandex.mapkit.geometry.Point
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.cynetro.chitaigorod.data.model.City
import ru.cynetro.chitaigorod.data.model.ProductMainInfo
import ru.cynetro.chitaigorod.data.model.Shop
import ru.cynetro.chitaigorod.data.model.toProductMainInfo
import ru.cynetro.chitaigorod.ui.sellario.AvailableShopsIds

class SellaRioViewModel(
    private val shopsRepository: ShopRepository,
    private val locationRepository: CityRepository,
    private val productCompilationRepository: ProductRepository
) : BaseViewModel() {

    /**
     * Set only by a successful loadProductAndShops; it stays null before that and after a failure.
     */
    private var productMainInfo: ProductMainInfo? = null
    private val cities = MutableLiveData<LoadResult<City>>()
    private val filteredShops = SingleLiveEvent<Pair<List<Shop>, String>>()
    /**
     * Working copy of the last successful shop load; filterShops and findShopByPoint read it, and
     * each successful load clears and refills it.
     */
    private val allShops: MutableList<Shop> = mutableListOf()
    private val shopsState = SingleLiveEvent<LoadResult<List<Shop>>>()
    private val selectedShop = SingleLiveEvent<Shop?>()

    /**
     * Used by loadShop. Every state is posted, and on success allShops is replaced with the result
     * and the first shop becomes selected; an empty result leaves selectedShop unchanged.
     */
    private fun handleShopsResult(result: LoadResult<List<Shop>>) {
        shopsState.postValue(result)
        when (result) {
            is LoadResult.Initial -> {
            }
            is LoadResult.Loading -> {
            }
            is LoadResult.Success -> {
                val shops = result.data
                allShops.clear()
                allShops.addAll(shops)
                shops.firstOrNull()?.let { shop ->
                    selectedShop.value = shop
                }
            }
            is LoadResult.Failure -> {
            }
        }
    }


    private fun handleProductResult(
        availableShopsIds: AvailableShopsIds,
        it: LoadResult<Pair<List<Shop>, ProductMainInfo>>
    ) {
        // Loading and Failure are mirrored into shopsState here. Success is posted only in the
        // second block, after filtering, so observers never receive the unfiltered list.
        val isLoading = it is LoadResult.Loading

        if (isLoading) {
            shopsState.postValue(LoadResult.loading())
        } else {
            when (it) {
                is LoadResult.Initial -> {
                }
                is LoadResult.Loading -> {
                }
                is LoadResult.Success -> {
                }
                is LoadResult.Failure -> {
                    shopsState.postValue(LoadResult.failure(it.throwable))
                }
            }
        }

        if (!isLoading) {
            when (it) {
                is LoadResult.Initial -> {
                }
                is LoadResult.Loading -> {
                }
                is LoadResult.Failure -> {
                }
                is LoadResult.Success -> {
                    val (allShops, product) = it.data
                    productMainInfo = product

                    // An empty id list leaves every shop available
                    val filteredShops = if (availableShopsIds.ids.isEmpty()) {
                        allShops
                    } else {
                        // Example: with ids [3, 7] and shops whose providerPickpointId values are
                        // 3, 5 and 7, the shops with 3 and 7 remain.
                        allShops.filter {
                            availableShopsIds.ids.contains(it.providerPickpointId)
                        }
                    }
                    shopsState.postValue(LoadResult.success(filteredShops))
                    // allShops takes the same filtered list, so later address searches and point
                    // lookups cannot return a shop outside the allowed ids.
                    this.allShops.clear()
                    this.allShops.addAll(filteredShops)
                }
            }
        }
    }

    /**
     * Reassigns the current value only when it is a success, so the last shop list is emitted
     * again; loading and failure states are not repeated.
     */
    fun resetShopsState() {
        shopsState.value?.let {
            if (it.isSuccess()) shopsState.value = it
        }
    }

    fun loadCities() {
        locationRepository.observeDistinctCity().subscribeFlowableToLiveData(cities)
    }

    fun getProductMainInfo(): ProductMainInfo? = productMainInfo

    fun filterShops(query: CharSequence) {
        // A case-insensitive substring test on address. A shop with a null address never matches,
        // and an empty query matches every shop that has an address.
        val filtered = allShops.filter { shop ->
            shop.address?.contains(query, ignoreCase = true) ?: false
        }
        // The query is sent along with the matches so the observer knows which text produced the
        // list.
        filteredShops.value = filtered to query.toString()
    }

    fun loadShop(id: Int) {
        val report = shopsRepository.getShopById(id)
        report.subscribeSingleWithBlock { result ->
            handleShopsResult(result)
        }
    }

    /**
     * Compares the double coordinates for exact equality, so only a point carrying a shop's exact
     * coordinates is found. Returns null for a null point or when no shop matches.
     */
    fun findShopByPoint(selectedPoint: Point?): Shop? {
        val latitude = selectedPoint?.latitude ?: return null
        val longitude = selectedPoint.longitude ?: return null
        return allShops.find { shop -> shop.coordinates?.latitude == latitude && shop.coordinates?.longitude == longitude }
    }

    fun loadProductAndShops(
        product: ProductMainInfo?,
        productId: Int?,
        isReserve: Int,
        availableShopsIds: AvailableShopsIds
    ) {
        // isReserve is forwarded only when productId is non-null; otherwise null is passed in its
        // place.
        val shopsSingle = shopsRepository.getShops(productId, productId?.let { isReserve })
        // Chooses the product source. A supplied product is used as it is, a real productId (not
        // null and not -1) is fetched and converted, and otherwise ProductMainInfo.EMPTY is used
        // so the zip can still complete.
        val productSingle = when {
            product != null -> Single.just(product)
            productId != null && productId != -1 -> productCompilationRepository.getProductStateful(
                productId
            ).map { it.toProductMainInfo() }
            else -> Single.just(ProductMainInfo.EMPTY)
        }

        // zip emits only when both requests succeed; an error from either ends the combined
        // request with that error.
        val requestsSingle =
            Single.zip(shopsSingle, productSingle, BiFunction<List<Shop>, ProductMainInfo, Pair<List<Shop>, ProductMainInfo>> { shops, product ->
                shops to product
            })
        requestsSingle.subscribeSingleWithBlock { handleProductResult(availableShopsIds, it) }
    }

    fun getShops(): LiveData<LoadResult<List<Shop>>> = shopsState
    fun getCities(): LiveData<LoadResult<City>> = cities
    fun getFilteredShops(): LiveData<Pair<List<Shop>, String>> = filteredShops

    fun getSelectedShop(): LiveData<Shop?> = selectedShop
}
