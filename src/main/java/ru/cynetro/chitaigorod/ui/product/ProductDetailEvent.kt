/*
 * Defines the closed set of actions the product detail screen can be asked to perform, each case
 * carrying the payload its handler needs; being sealed, a when over it can cover every case
 * without an else branch.
 */
package ru.cynetro.chitaigorod.ui.product

sealed class ProductDetailEvent {
  data class OpenRateProductBottomSheet(val openRate: ProductDetailViewModel.OpenRateBottomSheetData) : ProductDetailEvent()
  data class ShowAllReviews(val reviews: ProductDetailViewModel.ProductWithReviewsInfoWithReviewSelected) : ProductDetailEvent()
  data class ShowCreateReview(val productWithReviews: ProductDetailViewModel.ProductDetailData) : ProductDetailEvent()
  data class NeedAuthDialog(val needTOReplyProductRequest: Boolean) : ProductDetailEvent()
  data class OpenPreviewFile(val file: String) : ProductDetailEvent()
  /**
   * ShowSuccessSnackbar and ShowBlueSnackbar carry the same String payload, so only the case type
   * tells a handler which style to use.
   */
  data class ShowSuccessSnackbar(val message: String) : ProductDetailEvent()
  data class ShowBlueSnackbar(val message: String) : ProductDetailEvent()
  data class OpenCart(val productWithReviews: ProductDetailViewModel.ProductDetailData) : ProductDetailEvent()
}
