/*
 * Maps each supported filter to the parameter name the API expects.
 */
package catalog.filter

enum class FilterKey(val apiName: String) {
    ONLY_AVAILABLE_ONLINE("onlyAvailableOnline"),
    ONLY_AVAILABLE("onlyAvailable"),
    PRICE("priceRetail"),
    CUSTOMER_CITY_SHOPS_ID("customerCityShops");
}
