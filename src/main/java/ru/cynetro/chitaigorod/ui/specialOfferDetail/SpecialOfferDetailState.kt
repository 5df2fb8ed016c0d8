/*
 * Holds the immutable screen state for a special offer detail: the product list state, the offer
 * id and the offer's load result. Its helpers derive values for the view from these fields. With
 * the defaults, a fresh state has id 0 and a loading result, so getDisplayState starts at
 * isLoading.
 */
package ru.cynetro.chitaigorod.ui.specialOfferDetail

import app.state.LoadResult
import libra.state.LibraProductsListState
import ru.cynetro.chitaigorod.data.model.SpecialOfferDetail
import ru.cynetro.chitaigorod.data.remote.response.LibraSortType

data class SpecialOfferDetailState(
    val libraProductsListState: LibraProductsListState = LibraProductsListState(),
    val specialOfferId: Int = 0,
    val specialOfferResult: LoadResult<SpecialOfferDetail> = LoadResult.loading()
) {

    companion object {
        enum class DisplayState { isLoading, isError, isData }
    }

    /**
     * Only a total count of exactly 0 means no products. Every other value, including a negative
     * one, counts as having products.
     */
    fun hasProducts() = libraProductsListState.productsTotalCount != 0

    /**
     * An EMPTY applied sort falls back to the first available sort, or to null when the sort list
     * is empty. Any other applied sort is returned as is.
     */
    fun getSortType() =
        when (libraProductsListState.appliedSort) {
            LibraSortType.EMPTY -> libraProductsListState.sorts.firstOrNull()
            else -> libraProductsListState.appliedSort
        }

    /**
     * Шоб ничего не падало))
     */
    fun getSpecialOfferDetail() = (specialOfferResult as? LoadResult.Success)?.data

    /**
     * The checks run in order, success, then loading, then failure. A result that matches none of
     * the three predicates is shown as an error.
     */
    fun getDisplayState() =
        when {
            specialOfferResult.isSuccess() -> DisplayState.isData
            specialOfferResult.isLoading() -> DisplayState.isLoading
            specialOfferResult.isFailure() -> DisplayState.isError
            else -> DisplayState.isError
        }
}
