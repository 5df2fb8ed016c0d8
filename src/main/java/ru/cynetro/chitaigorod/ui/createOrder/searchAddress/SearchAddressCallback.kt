/*
 * Declares the receiver of the SearchAddressResult produced by an address search.
 */
package ru.cynetro.chitaigorod.ui.createOrder.searchAddress

interface SearchAddressCallback {
    fun onSearchAddressResult(searchAddressResult: SearchAddressViewModel.SearchAddressResult)
}
