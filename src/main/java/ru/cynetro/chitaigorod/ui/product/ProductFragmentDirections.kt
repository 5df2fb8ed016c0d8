/*
 * Builds the NavDirections for each navigation action that leaves the product screen, each pairing
 * a fixed action id with a Bundle of arguments. Callers use the companion factory functions,
 * because the outer constructor and every action class are private. Each action class stores its
 * values, reports one R.id action constant and rebuilds its Bundle whenever arguments is read. The
 * Bundle keys are plain strings, so they must match the argument names the destinations read.
 */
package ru.cynetro.chitaigorod.ui.product

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.requestparam.ResultCallback

/**
 * The private constructor blocks instances, so the class serves only as a namespace for its
 * companion.
 */
class ProductFragmentDirections private constructor() {
  companion object {
    fun articleDetailAction(articleId: Int): NavDirections = ArticleDetailAction(articleId)

    fun bookSeriesDetailAction(bookSeriesId: Int): NavDirections =
        BookSeriesDetailAction(bookSeriesId)

    fun productListAction(
      productRequestArgs: Array<String>,
      screenToolbarName: String,
      requestType: Int
    ): NavDirections = ProductListAction(
        productRequestArgs = productRequestArgs,
        screenToolbarName = screenToolbarName,
        requestType = requestType
    )

    /**
     * Only productId is required; for example productReviewCreateAction(5) gives a Bundle with
     * productId=5, canGetBonuses=false, bought=false and a null resultCallback entry.
     */
    fun productReviewCreateAction(
      productId: Int,
      canGetBonuses: Boolean = false,
      bought: Boolean = false,
      resultCallback: ResultCallback? = null
    ): NavDirections = ProductReviewCreateAction(
        productId = productId,
        canGetBonuses = canGetBonuses,
        bought = bought,
        resultCallback = resultCallback
    )

    /**
     * The parameter order differs from the order in which the Bundle is filled, which is harmless
     * because every value is stored under its own key.
     */
    fun productReviewListAction(
      productId: Int,
      productTitle: String,
      amountBonuses: Int,
      selectedReviewId: Int,
      canGetBonuses: Boolean = false,
      bought: Boolean = false
    ): NavDirections = ProductReviewListAction(
        productId = productId,
        productTitle = productTitle,
        amountBonuses = amountBonuses,
        selectedReviewId = selectedReviewId,
        canGetBonuses = canGetBonuses,
        bought = bought
    )

    /**
     * The factory requires all three values, so the zero and false defaults on
     * RateProductBottomSheetAction are never used through this path.
     */
    fun rateProductBottomSheetAction(
      rating: Int,
      reviewStatus: Boolean,
      productId: Int
    ): NavDirections = RateProductBottomSheetAction(
        rating = rating,
        reviewStatus = reviewStatus,
        productId = productId
    )
  }

  /**
   * As a data class, two actions with the same articleId are equal and share a hash code.
   */
  private data class ArticleDetailAction(
    private val articleId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_productFragment_to_articleDetail

    override val arguments: Bundle
      get() = Bundle().apply {
        putInt("articleId", this@ArticleDetailAction.articleId)
      }

    /**
     * Replaces the generated data-class text with one named after the navigation action.
     */
    override fun toString(): String = "ActionProductFragmentToArticleDetail(articleId=$articleId)"
  }

  private data class BookSeriesDetailAction(
    private val bookSeriesId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_productFragment_to_bookSeriesDetailFragment

    override val arguments: Bundle
      get() = Bundle().apply {
        putInt("bookSeriesId", this@BookSeriesDetailAction.bookSeriesId)
      }

    override fun toString(): String =
        "ActionProductFragmentToBookSeriesDetailFragment(bookSeriesId=$bookSeriesId)"
  }

  /**
   * Generated equals and hashCode compare the Array by reference, so two actions holding different
   * arrays with the same contents are not equal.
   */
  private data class ProductListAction(
    private val productRequestArgs: Array<String>,
    private val screenToolbarName: String,
    private val requestType: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_productFragment_to_productList

    override val arguments: Bundle
      get() = Bundle().apply {
        putStringArray("productRequestArgs", this@ProductListAction.productRequestArgs)
        putString("screenToolbarName", this@ProductListAction.screenToolbarName)
        putInt("requestType", this@ProductListAction.requestType)
      }

    /**
     * contentToString lists the array elements, where plain interpolation would print only the
     * array's identity.
     */
    override fun toString(): String =
        "ActionProductFragmentToProductList(productRequestArgs=${productRequestArgs.contentToString()}, " +
            "screenToolbarName=$screenToolbarName, requestType=$requestType)"
  }

  private data class ProductReviewCreateAction(
    private val productId: Int,
    private val canGetBonuses: Boolean,
    private val bought: Boolean,
    private val resultCallback: ResultCallback?
  ) : NavDirections {
    override val actionId: Int = R.id.action_productFragment_to_productReviewCreateFragment

    override val arguments: Bundle
      get() = Bundle().apply {
        putInt("productId", this@ProductReviewCreateAction.productId)
        putBoolean("canGetBonuses", this@ProductReviewCreateAction.canGetBonuses)
        putBoolean("bought", this@ProductReviewCreateAction.bought)
        // The branch is chosen at run time by which interface ResultCallback implements; a null
        // callback is still stored under the key as null, and if ResultCallback implements neither
        // interface the key is left out entirely.
        if (Parcelable::class.java.isAssignableFrom(ResultCallback::class.java)) {
          putParcelable("resultCallback", this@ProductReviewCreateAction.resultCallback as
              Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ResultCallback::class.java)) {
          putSerializable("resultCallback", this@ProductReviewCreateAction.resultCallback as
              Serializable?)
        }
      }

    override fun toString(): String =
        "ActionProductFragmentToProductReviewCreateFragment(productId=$productId, " +
            "canGetBonuses=$canGetBonuses, bought=$bought, resultCallback=$resultCallback)"
  }

  private data class ProductReviewListAction(
    private val productId: Int,
    private val productTitle: String,
    private val amountBonuses: Int,
    private val selectedReviewId: Int,
    private val canGetBonuses: Boolean,
    private val bought: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_productFragment_to_productReviewList

    override val arguments: Bundle
      get() = Bundle().apply {
        // putInt and putString store by key, so the read side must use the same six names with the
        // same types.
        putInt("productId", this@ProductReviewListAction.productId)
        putString("productTitle", this@ProductReviewListAction.productTitle)
        putInt("amountBonuses", this@ProductReviewListAction.amountBonuses)
        putBoolean("canGetBonuses", this@ProductReviewListAction.canGetBonuses)
        putBoolean("bought", this@ProductReviewListAction.bought)
        putInt("selectedReviewId", this@ProductReviewListAction.selectedReviewId)
      }

    override fun toString(): String =
        "ActionProductFragmentToProductReviewList(productId=$productId, productTitle=$productTitle, " +
            "amountBonuses=$amountBonuses, selectedReviewId=$selectedReviewId, " +
            "canGetBonuses=$canGetBonuses, bought=$bought)"
  }

  private data class RateProductBottomSheetAction(
    private val rating: Int = 0,
    private val reviewStatus: Boolean = false,
    private val productId: Int = 0
  ) : NavDirections {
    override val actionId: Int = R.id.action_productFragment_to_rateProductBottomSheet

    override val arguments: Bundle
      get() = Bundle().apply {
        // Every value is written, even the zero and false defaults, so the destination always
        // finds all three keys.
        putInt("rating", this@RateProductBottomSheetAction.rating)
        putBoolean("reviewStatus", this@RateProductBottomSheetAction.reviewStatus)
        putInt("productId", this@RateProductBottomSheetAction.productId)
      }

    override fun toString(): String =
        "ActionProductFragmentToRateProductBottomSheet(rating=$rating, reviewStatus=$reviewStatus, " +
            "productId=$productId)"
  }
}
