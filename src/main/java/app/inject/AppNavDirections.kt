/*
 * Builds the navigation actions the app uses to reach its destinations, each pairing a destination
 * action id with a Bundle of arguments. Callers use the factory functions on the companion object,
 * and each returns a NavDirections. Most factories wrap their parameters in a private data class
 * whose arguments getter writes them into a fresh Bundle under fixed string keys. Screens that
 * take no arguments are reached through ActionOnlyNavDirections, which carries only an id. Object
 * arguments are stored as Parcelable or Serializable depending on their declared class, and that
 * check runs each time a Bundle is built.
 */
package app.inject

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import java.util.Arrays
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.ChitAiType
import ru.cynetro.chitaigorod.data.model.Delivery
import ru.cynetro.chitaigorod.data.model.FlocktoryBanner
import ru.cynetro.chitaigorod.data.model.ProductMainInfo
import ru.cynetro.chitaigorod.data.model.Shop
import ru.cynetro.chitaigorod.data.model.StaticPage
import ru.cynetro.chitaigorod.data.remote.response.AuthIssuesResponse
import ru.cynetro.chitaigorod.data.remote.response.Popup
import ru.cynetro.chitaigorod.ui.sellario.AvailableShopsIds
import ru.cynetro.chitaigorod.ui.staticPages.StaticPageType

// Navigation actions with their destination ids and argument bundles.
class AppNavDirections {

    /**
     * The companion is named, so its factories can be called as
     * AppNavDirections.orderDetailAction(...) or through AppNavDirections.ActionFactory. The outer
     * class declares nothing besides this object, so every action in the file is created here.
     */
    companion object ActionFactory {
        /**
         * Forwards all four values unchanged. The referer default is the four-letter text "null",
         * not a null reference, so a call that omits it sends that string under
         * refererFragmentName. The payment flags both default to false.
         */
        fun orderDetailAction(
            orderId: Int,
            refererFragmentName: String? = "null",
            isSbpPayment: Boolean = false,
            isPreorder: Boolean = false,

            ): NavDirections =
            GlobalOrderDetailAction(
                orderId = orderId,
                refererFragmentName = refererFragmentName,
                isSbpPayment = isSbpPayment,
                isPreorder = isPreorder
            )

        /**
         * As a data class, two actions built from the same four values are equal and share a hash
         * code. The fields are private, so code outside can read them only through the arguments
         * Bundle or the toString text.
         */
        private data class GlobalOrderDetailAction(

            private val orderId: Int,
            private val refererFragmentName: String?,
            private val isSbpPayment: Boolean,
            private val isPreorder: Boolean
        ) : NavDirections {
            // The id comes from the generated R class. The navigation controller throws if it
            // cannot find an action or destination with this id from the current location, so the
            // id must stay declared in the navigation graph.
            override val actionId = R.id.action_global_OrderDetailFragment
            // This is a custom getter, so every read builds a new Bundle from the stored fields.
            // Changes made to one returned Bundle are not seen by the action or by later reads.
            override val arguments: Bundle get() = Bundle().apply {
                // The order id is stored under the snake_case key order_id, unlike the camelCase
                // keys used elsewhere in this object; the gift certificate detail action, for
                // example, uses orderId. The receiving screen must read exactly this key, and as
                // an Int.
                putInt("order_id", orderId)
                // putString accepts null, so a null referer is stored as an entry holding null
                // rather than leaving the key out.
                putString("refererFragmentName", refererFragmentName)
                putBoolean("isSbpPayment", isSbpPayment)
                putBoolean("isPreorder", isPreorder)
            }
            // Replaces the data-class toString with a label in the ActionGlobal... form and lists
            // every field by name. The same pattern repeats for the other argument-carrying
            // actions below.
            override fun toString(): String =
                "ActionGlobalOrderDetailFragment(orderId=$orderId, refererFragmentName=$refererFragmentName, " +
                        "isSbpPayment=$isSbpPayment, isPreorder=$isPreorder)"
        }

        /**
         * The delivery type is kept by reference inside the action. It is turned into a Bundle
         * entry only when arguments is read, not when this factory runs.
         */
        fun pickupMapAction(deliveryType: Delivery.DeliveryType): NavDirections =
            GlobalPickupMapAction(deliveryType = deliveryType)

        private data class GlobalPickupMapAction(

            private val deliveryType: Delivery.DeliveryType
        ) : NavDirections {
            override val actionId = R.id.action_global_pickupMapFragment
            override val arguments: Bundle get() = Bundle().apply {
                // The test is on the declared class DeliveryType, not on the value passed in, so
                // the same branch runs on every call. Parcelable is tried first, so a type
                // implementing both interfaces is parcelled. A Kotlin or Java enum implements
                // Serializable, so an enum takes the second branch.
                if (Parcelable::class.java.isAssignableFrom(Delivery.DeliveryType::class.java)) {
                    // The cast cannot fail here, because this branch runs only after the declared
                    // class was found to be assignable to Parcelable.
                    putParcelable("deliveryType", deliveryType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Delivery.DeliveryType::class.java)) {
                    putSerializable("deliveryType", deliveryType as Serializable)
                } else {
                    // Reached only when DeliveryType is neither Parcelable nor Serializable.
                    // Because the test ignores the value, the exception would then come from every
                    // read of arguments, not from particular inputs. The message's mention of
                    // enums holds because enums already pass the Serializable test.
                    throw UnsupportedOperationException(Delivery.DeliveryType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // Prints the delivery type through its own toString, so the text depends on how
            // DeliveryType renders itself.
            override fun toString(): String = "ActionGlobalPickupMapFragment(deliveryType=$deliveryType)"
        }

        /**
         * Takes the same Popup value and key as popupDialogAction below. The two differ only in
         * the destination action id, so one Popup can be shown through either action.
         */
        fun popupBottomSheetBannerAction(popup: Popup): NavDirections =
            GlobalPopupBottomSheetBannerAction(popup = popup)

        /**
         * Holds a single Popup. Equality therefore follows Popup's own equals, so two actions are
         * equal only if their popups compare equal.
         */
        private data class GlobalPopupBottomSheetBannerAction(

            private val popup: Popup
        ) : NavDirections {
            override val actionId = R.id.action_global_popupBottomSheetBanner
            override val arguments: Bundle get() = Bundle().apply {
                // Uses the same declared-type dispatch as the pickup map action: Parcelable first,
                // then Serializable, and otherwise an exception on every Bundle build. The value
                // is stored under the key popup.
                if (Parcelable::class.java.isAssignableFrom(Popup::class.java)) {
                    putParcelable("popup", popup as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Popup::class.java)) {
                    putSerializable("popup", popup as Serializable)
                } else {
                    throw UnsupportedOperationException(Popup::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            override fun toString(): String = "ActionGlobalPopupBottomSheetBannerFragment(popup=$popup)"
        }

        /**
         * Uses the popup key with the same Parcelable-or-Serializable handling as the bottom-sheet
         * variant, so a receiver written for one can read the other's Bundle.
         */
        fun popupDialogAction(popup: Popup): NavDirections =
            GlobalPopupDialogAction(popup = popup)

        private data class GlobalPopupDialogAction(

            private val popup: Popup
        ) : NavDirections {
            override val actionId = R.id.action_global_popupDialogFragment
            override val arguments: Bundle get() = Bundle().apply {
                // Because the test is on Popup's class rather than on this instance, this branch
                // and the one in the bottom-sheet action always agree for the same Popup type.
                if (Parcelable::class.java.isAssignableFrom(Popup::class.java)) {
                    putParcelable("popup", popup as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Popup::class.java)) {
                    putSerializable("popup", popup as Serializable)
                } else {
                    throw UnsupportedOperationException(Popup::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            override fun toString(): String = "ActionGlobalPopupDialogFragment(popup=$popup)"
        }

        /**
         * Both parameters are required and both are primitives, so they go straight into the
         * Bundle with no type dispatch and no exception path.
         */
        fun preorderCartAction(productId: Int, isFromProduct: Boolean): NavDirections =
            GlobalPreorderCartAction(productId = productId, isFromProduct = isFromProduct)

        private data class GlobalPreorderCartAction(

            private val productId: Int,
            private val isFromProduct: Boolean
        ) : NavDirections {
            override val actionId = R.id.action_global_preorderCartFragment
            override val arguments: Bundle get() = Bundle().apply {
                putInt("productId", productId)
                putBoolean("isFromProduct", isFromProduct)
            }
            override fun toString(): String =
                "ActionGlobalPreorderCartFragment(productId=$productId, isFromProduct=$isFromProduct)"
        }

        /**
         * Every parameter has a default, so a caller can pass only an id or only a urlId; with
         * neither, id 0 and a null urlId are sent. For example, productAction(urlId = "x") yields
         * id 0, urlId x, isInteractive true, the two analytics strings null and productShelfIndex
         * -1.
         */
        fun productAction(
            id: Int = 0,
            urlId: String? = null,
            isInteractive: Boolean = true,
            afContentList: String? = null,
            productShelfName: String? = null,
            productShelfIndex: Int = -1
        ): NavDirections = GlobalProductAction(id = id, urlId = urlId, isInteractive = isInteractive,
            afContentList = afContentList, productShelfName = productShelfName,
            productShelfIndex = productShelfIndex)

        /**
         * The defaults repeat the factory's, so direct construction and factory calls with omitted
         * arguments produce the same values.
         */
        private data class GlobalProductAction(
            private val id: Int = 0,
            private val urlId: String? = null,
            private val isInteractive: Boolean = true,
            private val afContentList: String? = null,
            private val productShelfName: String? = null,
            private val productShelfIndex: Int = -1
        ) : NavDirections {
            override val actionId = R.id.action_global_productFragment
            override val arguments: Bundle get() = Bundle().apply {
                // Writes all six entries on every build. The Int and Boolean keys are always
                // present, and the three nullable strings are stored even when they are null.
                putInt("id", id)
                putString("urlId", urlId)
                putBoolean("isInteractive", isInteractive)
                putString("afContentList", afContentList)
                putString("productShelfName", productShelfName)
                putInt("productShelfIndex", productShelfIndex)
            }
            override fun toString(): String =
                "ActionGlobalProductFragment(id=$id, urlId=$urlId, isInteractive=$isInteractive, " +
                        "afContentList=$afContentList, productShelfName=$productShelfName, " +
                        "productShelfIndex=$productShelfIndex)"
        }

        /**
         * All three parameters are required. requestType is written as a plain Int, so its meaning
         * is left entirely to the receiving screen.
         */
        fun productListAction(
            productRequestArgs: Array<String>,
            screenToolbarName: String,
            requestType: Int
        ): NavDirections =
            GlobalProductListAction(productRequestArgs = productRequestArgs, screenToolbarName = screenToolbarName,
                requestType = requestType)

        /**
         * Holds an Array. Data-class equals and hashCode compare arrays by reference, so two
         * actions with equal contents in different array instances are not equal.
         */
        private data class GlobalProductListAction(

            private val productRequestArgs: Array<String>,
            private val screenToolbarName: String,
            private val requestType: Int
        ) : NavDirections {
            override val actionId = R.id.action_global_productList
            override val arguments: Bundle get() = Bundle().apply {
                putInt("requestType", requestType)
                // The whole string array is stored under one key. An empty array is stored as it
                // is, not omitted.
                putStringArray("productRequestArgs", productRequestArgs)
                putString("screenToolbarName", screenToolbarName)
            }
            // Arrays.toString prints the elements, for example [a, b]; an array placed directly in
            // a string template would print only its type and identity hash.
            override fun toString(): String =
                "ActionGlobalProductList(productRequestArgs=${Arrays.toString(productRequestArgs)}, " +
                        "screenToolbarName=$screenToolbarName, requestType=$requestType)"
        }

        /**
         * No argument Bundle is built here; the id alone is passed to ActionOnlyNavDirections. The same holds for
         * every resourceActionAt function in this object.
         */
        fun resourceActionProfile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_profileFragment)

        /**
         * All three parameters are required. The product and shop objects are kept by reference
         * until the Bundle is built.
         */
        fun reserveCartAction(
            product: ProductMainInfo,
            shop: Shop,
            isFromInShop: Boolean
        ): NavDirections = GlobalReserveCartAction(product = product, shop = shop, isFromInShop =
            isFromInShop)

        private data class GlobalReserveCartAction(
            private val product: ProductMainInfo,
            private val shop: Shop,
            private val isFromInShop: Boolean
        ) : NavDirections {
            override val actionId = R.id.action_global_reserveCartFragment
            override val arguments: Bundle get() = Bundle().apply {
                // Each of the two object arguments is dispatched on its declared class. The
                // product is written first, so if ProductMainInfo failed both tests the exception
                // would be raised before the shop is considered.
                if (Parcelable::class.java.isAssignableFrom(ProductMainInfo::class.java)) {
                    putParcelable("product", product as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProductMainInfo::class.java)) {
                    putSerializable("product", product as Serializable)
                } else {
                    throw UnsupportedOperationException(ProductMainInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The shop goes through the same Parcelable-then-Serializable test, with its own
                // exception if Shop is neither.
                if (Parcelable::class.java.isAssignableFrom(Shop::class.java)) {
                    putParcelable("shop", shop as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Shop::class.java)) {
                    putSerializable("shop", shop as Serializable)
                } else {
                    throw UnsupportedOperationException(Shop::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The flag is written last. Order does not matter for reading, because a Bundle is
                // looked up by key.
                putBoolean("isFromInShop", isFromInShop)
            }
            override fun toString(): String =
                "ActionGlobalReserveCartFragment(product=$product, shop=$shop, isFromInShop=$isFromInShop)"
        }

        /**
         * The filter string is passed through unchanged. Unlike catalogAction, this factory has no
         * default, so every caller must pass a filter string even when it is empty.
         */
        fun salesAction(addedFilters: String): NavDirections =
            GlobalSalesAction(addedFilters = addedFilters)

        private data class GlobalSalesAction(

            private val addedFilters: String = ""
        ) : NavDirections {
            override val actionId = R.id.action_global_salesFragment
            override val arguments: Bundle get() = Bundle().apply {
                putString("addedFilters", addedFilters)
            }
            override fun toString(): String = "ActionGlobalSalesFragment(addedFilters=$addedFilters)"
        }

        /**
         * Seven optional values. The first key keeps the parameter's spelling stratForResult, and
         * the receiver must use that exact spelling. For example,
         * selectLocationAction(isFromCheckout = true) also sends isChangeCountryEnabled true,
         * preselectedCountryId 0 and false for the other four flags.
         */
        fun selectLocationAction(
            stratForResult: Boolean = false,
            isFromProduct: Boolean = false,
            isFromOnboarding: Boolean = false,
            isFromCheckout: Boolean = false,
            isFromCheckoutGiftAsBook: Boolean = false,
            isChangeCountryEnabled: Boolean = true,
            preselectedCountryId: Int = 0
        ): NavDirections = GlobalSelectLocationAction(stratForResult = stratForResult,
            isFromProduct = isFromProduct, isFromOnboarding = isFromOnboarding, isFromCheckout =
            isFromCheckout, isFromCheckoutGiftAsBook = isFromCheckoutGiftAsBook,
            isChangeCountryEnabled = isChangeCountryEnabled, preselectedCountryId =
            preselectedCountryId)

        private data class GlobalSelectLocationAction(
            private val stratForResult: Boolean = false,
            private val isFromProduct: Boolean = false,
            private val isFromOnboarding: Boolean = false,
            private val isFromCheckout: Boolean = false,
            private val isFromCheckoutGiftAsBook: Boolean = false,
            private val isChangeCountryEnabled: Boolean = true,
            private val preselectedCountryId: Int = 0
        ) : NavDirections {
            override val actionId = R.id.action_global_selectLocationFragment
            // Writes every flag on each build, so the receiver always finds all seven keys,
            // whichever ones the caller set.
            override val arguments: Bundle get() = Bundle().apply {
                putBoolean("stratForResult", stratForResult)
                putBoolean("isFromProduct", isFromProduct)
                putBoolean("isFromOnboarding", isFromOnboarding)
                putBoolean("isFromCheckout", isFromCheckout)
                putBoolean("isFromCheckoutGiftAsBook", isFromCheckoutGiftAsBook)
                putBoolean("isChangeCountryEnabled", isChangeCountryEnabled)
                putInt("preselectedCountryId", preselectedCountryId)
            }
            override fun toString(): String =
                "ActionGlobalSelectLocationFragment(stratForResult=$stratForResult, isFromProduct=$isFromProduct, " +
                        "isFromOnboarding=$isFromOnboarding, isFromCheckout=$isFromCheckout, " +
                        "isFromCheckoutGiftAsBook=$isFromCheckoutGiftAsBook, " +
                        "isChangeCountryEnabled=$isChangeCountryEnabled, preselectedCountryId=$preselectedCountryId)"
        }

        /**
         * Only availableShopsIds is required. The defaults are a null product, productId -1,
         * isReserve 0 (an Int, not a Boolean), shopId -1 and false for the result flag.
         */
        fun sellaRioAction(
            availableShopsIds: AvailableShopsIds,
            product: ProductMainInfo? = null,
            productId: Int = -1,
            isReserve: Int = 0,
            shopId: Int = -1,
            isForSelectPointResult: Boolean = false
        ): NavDirections = GlobalSellaRioAction(availableShopsIds = availableShopsIds, product =
            product, productId = productId, isReserve = isReserve, shopId = shopId,
            isForSelectPointResult = isForSelectPointResult)

        private data class GlobalSellaRioAction(

            private val availableShopsIds: AvailableShopsIds,
            private val product: ProductMainInfo?,
            private val productId: Int,
            private val isReserve: Int,
            private val shopId: Int,
            private val isForSelectPointResult: Boolean
        ) : NavDirections {
            override val actionId = R.id.action_global_sellaRioFragment
            override val arguments: Bundle get() = Bundle().apply {
                // The product is nullable, so the casts target Parcelable? and Serializable?, and
                // a null product is stored as a null entry. There is no else branch here, so if
                // neither test passed, the product key would be absent rather than raising an
                // exception.
                if (Parcelable::class.java.isAssignableFrom(ProductMainInfo::class.java)) {
                    putParcelable("product", product as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ProductMainInfo::class.java)) {
                    putSerializable("product", product as Serializable?)
                }
                // The three Ints are written whatever the product branch did, so productId and
                // shopId are present even when product is null.
                putInt("productId", productId)
                putInt("isReserve", isReserve)
                putInt("shopId", shopId)
                // availableShopsIds is non-null, and unlike the product it has an exception branch
                // when its declared type is neither Parcelable nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(AvailableShopsIds::class.java)) {
                    putParcelable("availableShopsIds", availableShopsIds as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AvailableShopsIds::class.java)) {
                    putSerializable("availableShopsIds", availableShopsIds as Serializable)
                } else {
                    throw UnsupportedOperationException(AvailableShopsIds::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                putBoolean("isForSelectPointResult", isForSelectPointResult)
            }
            override fun toString(): String =
                "ActionGlobalSellaRioFragment(availableShopsIds=$availableShopsIds, product=$product, " +
                        "productId=$productId, isReserve=$isReserve, shopId=$shopId, " +
                        "isForSelectPointResult=$isForSelectPointResult)"
        }

        /**
         * The description is required and the title defaults to null. Both go in as strings, and a
         * null title is stored as a null entry.
         */
        fun simpleTextBottomSheetAction(description: String, title: String? = null): NavDirections =
            GlobalSimpleTextBottomSheetAction(description = description, title = title)

        private data class GlobalSimpleTextBottomSheetAction(
            private val description: String,
            private val title: String?
        ) : NavDirections {
            override val actionId = R.id.action_global_simpleTextBottomSheet
            override val arguments: Bundle get() = Bundle().apply {
                putString("description", description)
                putString("title", title)
            }
            override fun toString(): String =
                "ActionGlobalSimpleTextBottomSheet(description=$description, title=$title)"
        }

        /**
         * addedFilters defaults to an empty string, which is stored as it is under addedFilters
         * next to the special offer id.
         */
        fun specialOfferDetailAction(specialOfferId: Int, addedFilters: String = ""): NavDirections
                = GlobalSpecialOfferDetailAction(specialOfferId = specialOfferId, addedFilters =
            addedFilters)

        private data class GlobalSpecialOfferDetailAction(

            private val specialOfferId: Int,
            private val addedFilters: String
        ) : NavDirections {
            override val actionId = R.id.action_global_specialOfferDetailFragment
            override val arguments: Bundle get() = Bundle().apply {
                putInt("specialOfferId", specialOfferId)
                putString("addedFilters", addedFilters)
            }
            override fun toString(): String =
                "ActionGlobalSpecialOfferDetailFragment(specialOfferId=$specialOfferId, addedFilters=$addedFilters)"
        }

        /**
         * Uses a literal integer as the action id instead of an R.id reference. The navigation
         * graph must contain an action with exactly this numeric id.
         */
        fun resourceActionAt2131362086(): NavDirections = ActionOnlyNavDirections(2131362086)

        /**
         * The series id is required and is the only argument.
         */
        fun toBookSeriesDetailAction(bookSeriesId: Int): NavDirections =
            GlobalToBookSeriesDetailAction(bookSeriesId = bookSeriesId)

        private data class GlobalToBookSeriesDetailAction(

            private val bookSeriesId: Int
        ) : NavDirections {
            override val actionId = R.id.action_global_to_bookSeriesDetailFragment
            override val arguments: Bundle get() = Bundle().apply {
                putInt("bookSeriesId", bookSeriesId)
            }
            override fun toString(): String = "ActionGlobalToBookSeriesDetailFragment(bookSeriesId=$bookSeriesId)"
        }

        /**
         * Defaults to the PERSONAL_RECOMMENDATION type and productId -1, so a call with no
         * arguments still sends both keys.
         */
        fun toChitAiAction(type: ChitAiType = ChitAiType.PERSONAL_RECOMMENDATION, productId: Int = -1):
                NavDirections = GlobalToChitAiAction(type = type, productId = productId)

        private data class GlobalToChitAiAction(
            private val type: ChitAiType = ChitAiType.PERSONAL_RECOMMENDATION,
            private val productId: Int = -1
        ) : NavDirections {
            override val actionId = R.id.action_global_to_chitAiFragment
            override val arguments: Bundle get() = Bundle().apply {
                // There is no else branch. If ChitAiType passed neither test, the type key would
                // be left out and only productId would be sent. An enum ChitAiType is
                // Serializable, so it takes the second branch.
                if (Parcelable::class.java.isAssignableFrom(ChitAiType::class.java)) {
                    putParcelable("type", type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ChitAiType::class.java)) {
                    putSerializable("type", type as Serializable)
                }
                putInt("productId", productId)
            }
            override fun toString(): String = "ActionGlobalToChitAiFragment(type=$type, productId=$productId)"
        }

        /**
         * Unlike the V2 factory below, isFromDeeplink has no default here, so callers must pass
         * it. Both factories write the same isFromDeeplink key.
         */
        fun toEditProfileAction(isFromDeeplink: Boolean): NavDirections =
            GlobalToEditProfileAction(isFromDeeplink = isFromDeeplink)

        private data class GlobalToEditProfileAction(
            private val isFromDeeplink: Boolean = false
        ) : NavDirections {
            override val actionId = R.id.action_global_to_editProfileFragment
            override val arguments: Bundle get() = Bundle().apply {
                putBoolean("isFromDeeplink", isFromDeeplink)
            }
            override fun toString(): String = "ActionGlobalToEditProfileFragment(isFromDeeplink=$isFromDeeplink)"
        }

        /**
         * Same argument and key as toEditProfileAction. The two differ only in the destination
         * action id and in this factory's false default.
         */
        fun toEditProfileV2Action(isFromDeeplink: Boolean = false): NavDirections =
            GlobalToEditProfileV2Action(isFromDeeplink = isFromDeeplink)

        private data class GlobalToEditProfileV2Action(
            private val isFromDeeplink: Boolean = false
        ) : NavDirections {
            override val actionId = R.id.action_global_to_editProfileV2Fragment
            override val arguments: Bundle get() = Bundle().apply {
                putBoolean("isFromDeeplink", isFromDeeplink)
            }
            override fun toString(): String = "ActionGlobalToEditProfileV2Fragment(isFromDeeplink=$isFromDeeplink)"
        }

        /**
         * The default article URL code is a single space, not an empty string. A receiver testing
         * it with isEmpty sees a value, while isBlank treats it as absent.
         */
        fun articleDetailAction(articleId: Int, articleUrlCode: String = " "): NavDirections =
            GlobalArticleDetailAction(articleId = articleId, articleUrlCode = articleUrlCode)

        private data class GlobalArticleDetailAction(
            private val articleId: Int,
            private val articleUrlCode: String
        ) : NavDirections {
            override val actionId = R.id.action_global_articleDetailFragment
            override val arguments: Bundle get() = Bundle().apply {
                putInt("articleId", articleId)
                putString("articleUrlCode", articleUrlCode)
            }
            override fun toString(): String =
                "ActionGlobalArticleDetailFragment(articleId=$articleId, articleUrlCode=$articleUrlCode)"
        }

        /**
         * Both strings default to null, and both are written even then, so the receiver finds the
         * keys holding null.
         */
        fun toFeedbackAction(questionText: String? = null, sectionName: String? = null):
                NavDirections = GlobalToFeedbackAction(questionText = questionText, sectionName =
            sectionName)

        private data class GlobalToFeedbackAction(
            private val questionText: String? = null,
            private val sectionName: String? = null
        ) : NavDirections {
            override val actionId = R.id.action_global_to_feedbackFragment
            override val arguments: Bundle get() = Bundle().apply {
                putString("questionText", questionText)
                putString("sectionName", sectionName)
            }
            override fun toString(): String =
                "ActionGlobalToFeedbackFragment(questionText=$questionText, sectionName=$sectionName)"
        }

        /**
         * Another literal numeric action id with no arguments, resolved against the graph by its
         * exact value.
         */
        fun resourceActionAt2131362050(): NavDirections = ActionOnlyNavDirections(2131362050)

        /**
         * Reaches its screen with no Bundle; only the action id is sent.
         */
        fun actionToSbpInfo(): NavDirections = ActionOnlyNavDirections(R.id.action_global_sbpInfoFragment)

        /**
         * No arguments; the barcode scanner screen is reached by action id alone.
         */
        fun actionToBarcodeScanner(): NavDirections = ActionOnlyNavDirections(R.id.action_global_barcodeScannerFragment)

        /**
         * deeplinkUrl is nullable but defaults to an empty string. Omitting it stores "" under
         * deeplinkUrl, while passing null stores a null entry, and the receiver can tell these
         * apart.
         */
        fun authAction(shouldShowMain: Boolean = true, deeplinkUrl: String? = ""): NavDirections =
            GlobalAuthAction(shouldShowMain = shouldShowMain, deeplinkUrl = deeplinkUrl)

        private data class GlobalAuthAction(
            private val shouldShowMain: Boolean = true,
            private val deeplinkUrl: String? = ""
        ) : NavDirections {
            override val actionId = R.id.action_global_authFragment
            override val arguments: Bundle get() = Bundle().apply {
                putBoolean("shouldShowMain", shouldShowMain)
                putString("deeplinkUrl", deeplinkUrl)
            }
            override fun toString(): String =
                "ActionGlobalAuthFragment(shouldShowMain=$shouldShowMain, deeplinkUrl=$deeplinkUrl)"
        }

        /**
         * Another literal numeric action id with no Bundle; it works only if the graph contains
         * this exact id.
         */
        fun resourceActionAt2131362091(): NavDirections = ActionOnlyNavDirections(2131362091)

        /**
         * Only the title is required. buttonText is an Int defaulting to 0, and shouldShowMain and
         * deeplinkUrl use the same defaults and keys as authAction.
         */
        fun toLoyaltyRegistrationSuccessAction(
            title: String,
            descr: String? = null,
            buttonText: Int = 0,
            shouldShowMain: Boolean = true,
            deeplinkUrl: String? = ""
        ): NavDirections = GlobalToLoyaltyRegistrationSuccessAction(title = title, descr = descr,
            buttonText = buttonText, shouldShowMain = shouldShowMain, deeplinkUrl = deeplinkUrl)

        private data class GlobalToLoyaltyRegistrationSuccessAction(
            private val title: String,
            private val descr: String?,
            private val buttonText: Int,
            private val shouldShowMain: Boolean,
            private val deeplinkUrl: String?
        ) : NavDirections {
            override val actionId = R.id.action_global_to_loyaltyRegistrationSuccessFragment
            override val arguments: Bundle get() = Bundle().apply {
                // descr is written before title. The order has no effect, because a Bundle is read
                // by key; a null descr is stored as a null entry.
                putString("descr", descr)
                putString("title", title)
                putInt("buttonText", buttonText)
                putBoolean("shouldShowMain", shouldShowMain)
                putString("deeplinkUrl", deeplinkUrl)
            }
            override fun toString(): String =
                "ActionGlobalToLoyaltyRegistrationSuccessFragment(title=$title, descr=$descr, " +
                        "buttonText=$buttonText, shouldShowMain=$shouldShowMain, deeplinkUrl=$deeplinkUrl)"
        }

        /**
         * No arguments; this action reaches its screen by action id alone.
         */
        fun resourceActionBriroren(): NavDirections = ActionOnlyNavDirections(R.id.action_global_briroRenLandingFragment)

        /**
         * No arguments; the id alone is sent.
         */
        fun resourceActionGiftCertificatePage(): NavDirections = ActionOnlyNavDirections(R.id.action_global_buyGiftCertificate)

        /**
         * isFromDeeplink is required here, although the class declares a false default.
         */
        fun toOrdersAction(isFromDeeplink: Boolean): NavDirections =
            GlobalToOrdersAction(isFromDeeplink = isFromDeeplink)

        private data class GlobalToOrdersAction(
            private val isFromDeeplink: Boolean = false
        ) : NavDirections {
            override val actionId = R.id.action_global_to_ordersFragment
            override val arguments: Bundle get() = Bundle().apply {
                putBoolean("isFromDeeplink", isFromDeeplink)
            }
            override fun toString(): String = "ActionGlobalToOrdersFragment(isFromDeeplink=$isFromDeeplink)"
        }

        /**
         * showBackButton defaults to false, and it is the only value this action sends.
         */
        fun cartAction(showBackButton: Boolean = false): NavDirections =
            GlobalCartAction(showBackButton = showBackButton)

        private data class GlobalCartAction(
            private val showBackButton: Boolean = false
        ) : NavDirections {
            override val actionId = R.id.action_global_cartFragment
            override val arguments: Bundle get() = Bundle().apply {
                putBoolean("showBackButton", showBackButton)
            }
            override fun toString(): String = "ActionGlobalCartFragment(showBackButton=$showBackButton)"
        }

        /**
         * Same shape as toOrdersAction, with a required isFromDeeplink flag, but it targets a
         * different destination id.
         */
        fun toReservesAction(isFromDeeplink: Boolean): NavDirections =
            GlobalToReservesAction(isFromDeeplink = isFromDeeplink)

        private data class GlobalToReservesAction(
            private val isFromDeeplink: Boolean = false
        ) : NavDirections {
            override val actionId = R.id.action_global_to_reservesFragment
            override val arguments: Bundle get() = Bundle().apply {
                putBoolean("isFromDeeplink", isFromDeeplink)
            }
            override fun toString(): String = "ActionGlobalToReservesFragment(isFromDeeplink=$isFromDeeplink)"
        }

        /**
         * Another literal numeric action id, with no Bundle.
         */
        fun resourceActionAt2131362085(): NavDirections = ActionOnlyNavDirections(2131362085)

        /**
         * All three strings default to empty, and empty strings are written as they are, so the
         * receiver always finds the three keys.
         */
        fun catalogAction(
            sectionName: String = "",
            url: String = "",
            addedFilters: String = ""
        ): NavDirections = GlobalCatalogAction(sectionName = sectionName, url = url,
            addedFilters = addedFilters)

        private data class GlobalCatalogAction(
            private val sectionName: String = "",
            private val url: String = "",
            private val addedFilters: String = ""
        ) : NavDirections {
            override val actionId = R.id.action_global_catalogFragment
            override val arguments: Bundle get() = Bundle().apply {
                putString("sectionName", sectionName)
                putString("url", url)
                putString("addedFilters", addedFilters)
            }
            override fun toString(): String =
                "ActionGlobalCatalogFragment(sectionName=$sectionName, url=$url, addedFilters=$addedFilters)"
        }

        /**
         * searchQuery may be null and is stored as a null entry; addedFilters is required and
         * non-null.
         */
        fun toSearchAction(searchQuery: String?, addedFilters: String): NavDirections =
            GlobalToSearchAction(searchQuery = searchQuery, addedFilters = addedFilters)

        private data class GlobalToSearchAction(
            private val searchQuery: String? = null,
            private val addedFilters: String = ""
        ) : NavDirections {
            override val actionId = R.id.action_global_to_searchFragment
            override val arguments: Bundle get() = Bundle().apply {
                putString("searchQuery", searchQuery)
                putString("addedFilters", addedFilters)
            }
            override fun toString(): String =
                "ActionGlobalToSearchFragment(searchQuery=$searchQuery, addedFilters=$addedFilters)"
        }

        /**
         * Defaults to a null query, which is still written under searchQuery.
         */
        fun toSearchSuggestionAction(searchQuery: String? = null): NavDirections =
            GlobalToSearchSuggestionAction(searchQuery = searchQuery)

        private data class GlobalToSearchSuggestionAction(
            private val searchQuery: String? = null
        ) : NavDirections {
            override val actionId = R.id.action_global_to_searchSuggestionFragment
            override val arguments: Bundle get() = Bundle().apply {
                putString("searchQuery", searchQuery)
            }
            override fun toString(): String = "ActionGlobalToSearchSuggestionFragment(searchQuery=$searchQuery)"
        }

        /**
         * The category id and name are required; the filters default to an empty string.
         */
        fun catalogSectionAction(
            categoryId: Int,
            categoryName: String,
            addedFilters: String = ""
        ): NavDirections = GlobalCatalogSectionAction(categoryId = categoryId, categoryName =
            categoryName, addedFilters = addedFilters)

        private data class GlobalCatalogSectionAction(

            private val categoryId: Int,
            private val categoryName: String,
            private val addedFilters: String
        ) : NavDirections {
            override val actionId = R.id.action_global_catalogSection
            override val arguments: Bundle get() = Bundle().apply {
                putInt("categoryId", categoryId)
                putString("categoryName", categoryName)
                putString("addedFilters", addedFilters)
            }
            override fun toString(): String =
                "ActionGlobalCatalogSection(categoryId=$categoryId, categoryName=$categoryName, " +
                        "addedFilters=$addedFilters)"
        }

        /**
         * The page type is required and the page itself defaults to null, so the destination can
         * receive a type with no page object.
         */
        fun toStaticPageAction(staticPageType: StaticPageType, staticPage: StaticPage? = null):
                NavDirections = GlobalToStaticPageAction(staticPageType = staticPageType,
            staticPage = staticPage)

        private data class GlobalToStaticPageAction(

            private val staticPageType: StaticPageType,
            private val staticPage: StaticPage?
        ) : NavDirections {
            override val actionId = R.id.action_global_to_staticPageFragment
            override val arguments: Bundle get() = Bundle().apply {
                // The non-null page type throws if its declared class is neither Parcelable nor
                // Serializable. An enum type passes as Serializable.
                if (Parcelable::class.java.isAssignableFrom(StaticPageType::class.java)) {
                    putParcelable("staticPageType", staticPageType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(StaticPageType::class.java)) {
                    putSerializable("staticPageType", staticPageType as Serializable)
                } else {
                    throw UnsupportedOperationException(StaticPageType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The nullable page has no else branch, so a null page is stored as a null entry.
                // If neither test passed, the staticPage key would be absent and no exception
                // raised.
                if (Parcelable::class.java.isAssignableFrom(StaticPage::class.java)) {
                    putParcelable("staticPage", staticPage as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(StaticPage::class.java)) {
                    putSerializable("staticPage", staticPage as Serializable?)
                }
            }
            override fun toString(): String =
                "ActionGlobalToStaticPageFragment(staticPageType=$staticPageType, staticPage=$staticPage)"
        }

        /**
         * All four values are required. The amount is a Float and the order id a Long here, while
         * orderDetailAction takes its order id as an Int.
         */
        fun cloudPaymentAction(
            totalAmount: Float,
            orderId: Long,
            timeLeftToPaySeconds: Int,
            orderTypeForAnalytics: String
        ): NavDirections = GlobalCloudPaymentAction(totalAmount = totalAmount, orderId = orderId,
            timeLeftToPaySeconds = timeLeftToPaySeconds, orderTypeForAnalytics =
            orderTypeForAnalytics)

        private data class GlobalCloudPaymentAction(

            private val totalAmount: Float,
            private val orderId: Long,
            private val timeLeftToPaySeconds: Int,
            private val orderTypeForAnalytics: String
        ) : NavDirections {
            override val actionId = R.id.action_global_cloudPayment
            override val arguments: Bundle get() = Bundle().apply {
                // The putFloat and putLong calls must match the receiver's reads. For example,
                // reading orderId as an Int would not find this Long value.
                putFloat("totalAmount", totalAmount)
                putLong("orderId", orderId)
                putInt("timeLeftToPaySeconds", timeLeftToPaySeconds)
                putString("orderTypeForAnalytics", orderTypeForAnalytics)
            }
            override fun toString(): String =
                "ActionGlobalCloudPayment(totalAmount=$totalAmount, orderId=$orderId, " +
                        "timeLeftToPaySeconds=$timeLeftToPaySeconds, orderTypeForAnalytics=$orderTypeForAnalytics)"
        }

        /**
         * Both are passed unchanged. urlParameter may be null and is stored as a null entry.
         */
        fun constructorAction(path: String, urlParameter: String?): NavDirections =
            GlobalConstructorAction(path = path, urlParameter = urlParameter)

        private data class GlobalConstructorAction(
            private val path: String,
            private val urlParameter: String?
        ) : NavDirections {
            override val actionId = R.id.action_global_constructor
            override val arguments: Bundle get() = Bundle().apply {
                putString("path", path)
                putString("urlParameter", urlParameter)
            }
            override fun toString(): String = "ActionGlobalConstructor(path=$path, urlParameter=$urlParameter)"
        }

        /**
         * Six values are required and six have defaults. With the defaults, the result is not a
         * preorder, shows the delivery date, has a 0.0 amount and 0 seconds to pay, and both
         * payment flags are false.
         */
        fun toThankYouAction(
            orderId: Long,
            deliveryDate: Long,
            flocktoryBanner: FlocktoryBanner?,
            webPaymentUrl: String,
            paymentTypeName: String?,
            isBookAsGift: Boolean,
            isPreorder: Boolean = false,
            showDeliveryDate: Boolean = true,
            totalAmount: Float = 0.0f,
            timeLeftToPaySeconds: Int = 0,
            isSbpPayment: Boolean = false,
            isCloudPayment: Boolean = false
        ): NavDirections = GlobalToThankYouAction(orderId = orderId, deliveryDate = deliveryDate,
            flocktoryBanner = flocktoryBanner, webPaymentUrl = webPaymentUrl, paymentTypeName =
            paymentTypeName, isBookAsGift = isBookAsGift, isPreorder = isPreorder, showDeliveryDate =
            showDeliveryDate, totalAmount = totalAmount, timeLeftToPaySeconds = timeLeftToPaySeconds,
            isSbpPayment = isSbpPayment, isCloudPayment = isCloudPayment)

        private data class GlobalToThankYouAction(

            private val orderId: Long,
            private val deliveryDate: Long,
            private val flocktoryBanner: FlocktoryBanner?,
            private val webPaymentUrl: String,
            private val paymentTypeName: String?,
            private val isBookAsGift: Boolean,
            private val isPreorder: Boolean,
            private val showDeliveryDate: Boolean,
            private val totalAmount: Float,
            private val timeLeftToPaySeconds: Int,
            private val isSbpPayment: Boolean,
            private val isCloudPayment: Boolean
        ) : NavDirections {
            override val actionId = R.id.action_global_to_thankYouFragment
            // The primitive entries are written first. The banner branch below can throw, in which
            // case the getter fails and no Bundle is returned at all.
            override val arguments: Bundle get() = Bundle().apply {
                putLong("orderId", orderId)
                putLong("deliveryDate", deliveryDate)
                putBoolean("isPreorder", isPreorder)
                putBoolean("showDeliveryDate", showDeliveryDate)
                putFloat("totalAmount", totalAmount)
                putInt("timeLeftToPaySeconds", timeLeftToPaySeconds)
                putBoolean("isSbpPayment", isSbpPayment)
                putBoolean("isCloudPayment", isCloudPayment)
                // The test is on FlocktoryBanner's class, not on the nullable value, so a null
                // banner never reaches the exception and is stored as a null entry through the
                // Parcelable? or Serializable? cast.
                if (Parcelable::class.java.isAssignableFrom(FlocktoryBanner::class.java)) {
                    putParcelable("flocktoryBanner", flocktoryBanner as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FlocktoryBanner::class.java)) {
                    putSerializable("flocktoryBanner", flocktoryBanner as Serializable?)
                } else {
                    throw UnsupportedOperationException(FlocktoryBanner::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // webPaymentUrl is non-null, while paymentTypeName may be null and is still
                // written under its key.
                putString("webPaymentUrl", webPaymentUrl)
                putString("paymentTypeName", paymentTypeName)
                putBoolean("isBookAsGift", isBookAsGift)
            }
            override fun toString(): String =
                "ActionGlobalToThankYouFragment(orderId=$orderId, deliveryDate=$deliveryDate, " +
                        "flocktoryBanner=$flocktoryBanner, webPaymentUrl=$webPaymentUrl, " +
                        "paymentTypeName=$paymentTypeName, isBookAsGift=$isBookAsGift, isPreorder=$isPreorder, " +
                        "showDeliveryDate=$showDeliveryDate, totalAmount=$totalAmount, " +
                        "timeLeftToPaySeconds=$timeLeftToPaySeconds, isSbpPayment=$isSbpPayment, " +
                        "isCloudPayment=$isCloudPayment)"
        }

        /**
         * No arguments; only the action id is sent.
         */
        fun resourceActionPromocodes(): NavDirections = ActionOnlyNavDirections(R.id.action_global_couponListFragment)

        /**
         * Another literal numeric action id, with no Bundle.
         */
        fun resourceActionAt2131362060(): NavDirections = ActionOnlyNavDirections(2131362060)

        /**
         * The payment URL is required and is the only argument.
         */
        fun toWebPaymentAction(paymentUrl: String): NavDirections =
            GlobalToWebPaymentAction(paymentUrl = paymentUrl)

        private data class GlobalToWebPaymentAction(
            private val paymentUrl: String
        ) : NavDirections {
            override val actionId = R.id.action_global_to_webPaymentFragment
            override val arguments: Bundle get() = Bundle().apply {
                putString("paymentUrl", paymentUrl)
            }
            override fun toString(): String = "ActionGlobalToWebPaymentFragment(paymentUrl=$paymentUrl)"
        }

        /**
         * All three defaults are sent as they are: two null strings and tab 0.
         */
        fun dashboardAction(
            url: String? = null,
            referrer: String? = null,
            tab: Int = 0
        ): NavDirections = GlobalDashboardAction(url = url, referrer = referrer, deeplinkTab =
            tab)

        /**
         * The class calls the tab deeplinkTab, while the factory parameter is tab and the Bundle
         * key is tabIndex. All three names refer to the same Int.
         */
        private data class GlobalDashboardAction(
            private val url: String? = null,
            private val referrer: String? = null,
            private val deeplinkTab: Int = 0
        ) : NavDirections {
            override val actionId = R.id.action_global_dashboardFragment
            override val arguments: Bundle get() = Bundle().apply {
                putString("url", url)
                putString("referrer", referrer)
                // The receiver must read tabIndex; the property name deeplinkTab never appears in
                // the Bundle.
                putInt("tabIndex", deeplinkTab)
            }
            override fun toString(): String =
                "ActionGlobalDashboardFragment(url=$url, referrer=$referrer, deeplinkTab=$deeplinkTab)"
        }

        /**
         * The URL is required and is stored under url, the same key GlobalDashboardAction uses for
         * its nullable url.
         */
        fun webviewAction(url: String): NavDirections = GlobalWebviewAction(url = url)

        private data class GlobalWebviewAction(
            private val url: String
        ) : NavDirections {
            override val actionId = R.id.action_global_webviewFragment
            override val arguments: Bundle get() = Bundle().apply {
                putString("url", url)
            }
            override fun toString(): String = "ActionGlobalWebviewFragment(url=$url)"
        }

        /**
         * No arguments; the destination is reached by action id alone.
         */
        fun resourceActionNpsQuestionary(): NavDirections = ActionOnlyNavDirections(R.id.action_global_dashboardOnboardingFragment)

        /**
         * No arguments; only the action id is sent.
         */
        fun faqAction(): NavDirections = ActionOnlyNavDirections(R.id.action_global_faqFragment)

        /**
         * The tab index defaults to 0 and is the only argument, stored under favouriteTabIndex.
         */
        fun favouritesAction(favouriteTabIndex: Int = 0): NavDirections =
            GlobalFavouritesAction(favouriteTabIndex = favouriteTabIndex)

        private data class GlobalFavouritesAction(
            private val favouriteTabIndex: Int = 0
        ) : NavDirections {
            override val actionId = R.id.action_global_favouritesFragment
            override val arguments: Bundle get() = Bundle().apply {
                putInt("favouriteTabIndex", favouriteTabIndex)
            }
            override fun toString(): String = "ActionGlobalFavouritesFragment(favouriteTabIndex=$favouriteTabIndex)"
        }

        /**
         * Unlike orderDetailAction, this action stores its Int order id under the camelCase key
         * orderId.
         */
        fun giftCertificateOrderDetailAction(orderId: Int): NavDirections =
            GlobalGiftCertificateOrderDetailAction(orderId = orderId)

        private data class GlobalGiftCertificateOrderDetailAction(
            private val orderId: Int
        ) : NavDirections {
            override val actionId = R.id.action_global_giftCertificateOrderDetail
            override val arguments: Bundle get() = Bundle().apply {
                putInt("orderId", orderId)
            }
            override fun toString(): String = "ActionGlobalGiftCertificateOrderDetail(orderId=$orderId)"
        }

        /**
         * listName and filtersSuffix are required. The six other values default to false, 0 or
         * empty strings, and all eight are written on every build.
         */
        fun libraListingAction(
            listName: String,
            filtersSuffix: String,
            isRecommend: Boolean = false,
            recommendShelfIdForTitle: Int = 0,
            recommendFiltersSuffix: String = "",
            listingType: String = "",
            listingId: Int = 0,
            addedFilters: String = ""
        ): NavDirections = GlobalLibraListingAction(listName = listName, filtersSuffix =
            filtersSuffix, isRecommend = isRecommend, recommendShelfIdForTitle = recommendShelfIdForTitle,
                recommendFiltersSuffix = recommendFiltersSuffix, listingType = listingType, listingId =
                listingId, addedFilters = addedFilters)

        private data class GlobalLibraListingAction(

            private val listName: String,
            private val filtersSuffix: String,
            private val isRecommend: Boolean,
            private val recommendShelfIdForTitle: Int,
            private val recommendFiltersSuffix: String,
            private val listingType: String,
            private val listingId: Int,
            private val addedFilters: String
        ) : NavDirections {
            override val actionId = R.id.action_global_libraListingFragment
            // Each field is written under a key spelled the same as the field, with no conditional
            // entries and no exception path.
            override val arguments: Bundle get() = Bundle().apply {
                putString("listName", listName)
                putString("filtersSuffix", filtersSuffix)
                putBoolean("isRecommend", isRecommend)
                putInt("recommendShelfIdForTitle", recommendShelfIdForTitle)
                putString("recommendFiltersSuffix", recommendFiltersSuffix)
                putString("listingType", listingType)
                putInt("listingId", listingId)
                putString("addedFilters", addedFilters)
            }
            override fun toString(): String =
                "ActionGlobalLibraListingFragment(listName=$listName, filtersSuffix=$filtersSuffix, " +
                        "isRecommend=$isRecommend, recommendShelfIdForTitle=$recommendShelfIdForTitle, " +
                        "recommendFiltersSuffix=$recommendFiltersSuffix, listingType=$listingType, " +
                        "listingId=$listingId, addedFilters=$addedFilters)"
        }

        /**
         * Carries phone number, auth info, the shouldShowMain flag and the deeplink URL. The last
         * two use the same keys as authAction, so the values can be passed on from one screen to
         * the next.
         */
        fun actionAuthFragmentToAuthGetSMSCode(
            phoneNumber: String,
            authInfo: AuthIssuesResponse,
            shouldShowMain: Boolean,
            deeplinkUrl: String?
        ): NavDirections = ActionAuthFragmentToAuthGetSMSCode(phoneNumber = phoneNumber,
            authInfo = authInfo, shouldShowMain = shouldShowMain, deeplinkUrl = deeplinkUrl)

        /**
         * Has no toString override, so Kotlin's generated data-class toString is used. It prints
         * this class's own name and all four fields.
         */
        private data class ActionAuthFragmentToAuthGetSMSCode(

            private val phoneNumber: String,
            private val authInfo: AuthIssuesResponse,
            private val shouldShowMain: Boolean,
            private val deeplinkUrl: String?
        ) : NavDirections {
            // Unlike the global actions above, this id names an action from one specific screen.
            // The navigation controller looks an action up on the current destination and then its
            // parent graphs, so it resolves only where it is declared.
            override val actionId = R.id.action_authFragment_to_authGetSMSCode
            override val arguments: Bundle get() = Bundle().apply {
                putString("phoneNumber", phoneNumber)
                // authInfo is non-null and is dispatched on its declared class. If
                // AuthIssuesResponse is neither Parcelable nor Serializable, the exception is
                // thrown after phoneNumber has been written, and no Bundle is returned.
                if (Parcelable::class.java.isAssignableFrom(AuthIssuesResponse::class.java)) {
                    putParcelable("authInfo", authInfo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AuthIssuesResponse::class.java)) {
                    putSerializable("authInfo", authInfo as Serializable)
                } else {
                    throw UnsupportedOperationException(AuthIssuesResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The flag and the nullable deeplink are written after the object argument. A null
                // deeplinkUrl is stored as a null entry.
                putBoolean("shouldShowMain", shouldShowMain)
                putString("deeplinkUrl", deeplinkUrl)
            }
        }
    }
}
