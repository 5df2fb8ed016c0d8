/*
 * Declares the app's HTTP API as a Retrofit interface. Each method becomes one request, built from
 * its annotation's verb and relative path, its query, path and body parameters, and the base URL
 * set on the Retrofit instance. Results come back as RxJava Single values, plus one Completable.
 * Retrofit's RxJava adapter sends the request only when the returned value is subscribed to, so
 * calling a method alone sends nothing. Most query keys follow a data[...] naming scheme, and many
 * bodies are wrapped in ApiParamsRequest. Some endpoints use bare keys or unwrapped bodies
 * instead, and the server matches keys exactly.
 */
package ru.cynetro.chitaigorod.data.remote

import app.network.ApiResponse
import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import ru.cynetro.chitaigorod.data.model.ArticleDetail
import ru.cynetro.chitaigorod.data.model.SeldeNex
import ru.cynetro.chitaigorod.data.model.BookSeriesDetail
import ru.cynetro.chitaigorod.data.model.Cart
import ru.cynetro.chitaigorod.data.model.CheckIndexResult
import ru.cynetro.chitaigorod.data.model.Country
import ru.cynetro.chitaigorod.data.model.CreateGiftOrderResult
import ru.cynetro.chitaigorod.data.model.CreateOrderResult
import ru.cynetro.chitaigorod.data.model.LibraProductCollectionsResult
import ru.cynetro.chitaigorod.data.model.LibraProductsResult
import ru.cynetro.chitaigorod.data.model.LibraProductsTopResult
import ru.cynetro.chitaigorod.data.model.Order
import ru.cynetro.chitaigorod.data.model.OrderDetail
import ru.cynetro.chitaigorod.data.model.OrderFilter
import ru.cynetro.chitaigorod.data.model.OrderSort
import ru.cynetro.chitaigorod.data.model.PaymentType
import ru.cynetro.chitaigorod.data.model.PhoneMask
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.model.ProductList
import ru.cynetro.chitaigorod.data.model.ReserveFilter
import ru.cynetro.chitaigorod.data.model.ReserveList
import ru.cynetro.chitaigorod.data.model.ReviewSort
import ru.cynetro.chitaigorod.data.model.SbpTokenResult
import ru.cynetro.chitaigorod.data.model.Shop
import ru.cynetro.chitaigorod.data.model.SpecialOffer
import ru.cynetro.chitaigorod.data.model.SpecialOfferDetail
import ru.cynetro.chitaigorod.data.model.StaticPage
import ru.cynetro.chitaigorod.data.model.WantToReadCollectionDetail
import ru.cynetro.chitaigorod.data.model.checkout.LastOrderDeliveryPoint
import ru.cynetro.chitaigorod.data.model.checkout.suggestAddress.SuggestAddress
import ru.cynetro.chitaigorod.data.remote.jwt.JwtToken
import ru.cynetro.chitaigorod.data.remote.requestparam.ApplyCouponOnPreorderRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.ApplyCouponRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthIssueVerifyRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthIssuesAuthRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthIssuesRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthorSearchRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.BriroRenInvoiceRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.BriroRenQuizAnswerRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.BookmarkProductRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.CheckIndexRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateCertificateOrderRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateGiftOrderRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateOrderRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateReserveRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateReserveResponse
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateReviewRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.FeedbackRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.Get3dsHtmlForQuasaViaRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.LastOrderRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.LikeReviewRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.LogoutRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.LoyaltyProgramFormRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.NotificationsListReadRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.PayWithQuasaViaRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.PaymentCheckoutRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.PrecalculateOrderWithBonusesRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.ProductRetailPriceRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.RateFaqRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.RateProductRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.RemoveOrderRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.RemoveProductRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.RevertReserveRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SbpTokenRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SearchRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SelectCityRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SetProductAmountRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SignUpRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SignUpSuggestionRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SignUpSuggestionRequestV3
import ru.cynetro.chitaigorod.data.remote.requestparam.SubscriptionProductRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.TrackVisitRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.UnRateProductRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.UpdateUserInfoRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.V4SearchProductsByIdRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.WantToReadDetailCollectionRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.data.remote.response.ActiveSessionsResponse
import ru.cynetro.chitaigorod.data.remote.response.ArticlesData
import ru.cynetro.chitaigorod.data.remote.response.AuthData
import ru.cynetro.chitaigorod.data.remote.response.AuthIssueVerifyResponse
import ru.cynetro.chitaigorod.data.remote.response.AuthIssuesAuthResponse
import ru.cynetro.chitaigorod.data.remote.response.AuthIssuesResponse
import ru.cynetro.chitaigorod.data.remote.response.AvailableDeliveryData
import ru.cynetro.chitaigorod.data.remote.response.BonusTransactionsData
import ru.cynetro.chitaigorod.data.remote.response.BookSeriesData
import ru.cynetro.chitaigorod.data.remote.response.BriroRenQuizAnswerData
import ru.cynetro.chitaigorod.data.remote.response.BriroRenQuizData
import ru.cynetro.chitaigorod.data.remote.response.BriroRenQuizHistoryData
import ru.cynetro.chitaigorod.data.remote.response.BriroRenUserQuizData
import ru.cynetro.chitaigorod.data.remote.response.BookmarksAndSubscriptionsShortResult
import ru.cynetro.chitaigorod.data.remote.response.BookmarksData
import ru.cynetro.chitaigorod.data.remote.response.BookmarksShortData
import ru.cynetro.chitaigorod.data.remote.response.CatalogCategoriesData
import ru.cynetro.chitaigorod.data.remote.response.CheckSendReviewAvailable
import ru.cynetro.chitaigorod.data.remote.response.CitiesData
import ru.cynetro.chitaigorod.data.remote.response.ConstructorPageResult
import ru.cynetro.chitaigorod.data.remote.response.CreateCertificateOrderResult
import ru.cynetro.chitaigorod.data.remote.response.DashboardPromoBannersData
import ru.cynetro.chitaigorod.data.remote.response.DashboardResult
import ru.cynetro.chitaigorod.data.remote.response.DeliveryPointData
import ru.cynetro.chitaigorod.data.remote.response.Empty
import ru.cynetro.chitaigorod.data.remote.response.EndToEndBanner
import ru.cynetro.chitaigorod.data.remote.response.FaqQuestionsPage
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult
import ru.cynetro.chitaigorod.data.remote.response.GetFacetSuggestResult
import ru.cynetro.chitaigorod.data.remote.response.GiftCertificatePaymentType
import ru.cynetro.chitaigorod.data.remote.response.GiftCertificateReason
import ru.cynetro.chitaigorod.data.remote.response.GiftCertificateResult
import ru.cynetro.chitaigorod.data.remote.response.GiftWrapResult
import ru.cynetro.chitaigorod.data.remote.response.HtmlForQuasaViaResult
import ru.cynetro.chitaigorod.data.remote.response.LastOrderInfo
import ru.cynetro.chitaigorod.data.remote.response.LibraSortTypesResult
import ru.cynetro.chitaigorod.data.remote.response.LikeReviewResponse
import ru.cynetro.chitaigorod.data.remote.response.NotificationData
import ru.cynetro.chitaigorod.data.remote.response.NotificationSettingsData
import ru.cynetro.chitaigorod.data.remote.response.NotificationsReadResult
import ru.cynetro.chitaigorod.data.remote.response.OrdersReservesCountData
import ru.cynetro.chitaigorod.data.remote.response.PartnerLinkData
import ru.cynetro.chitaigorod.data.remote.response.PayWithQuasaViaResult
import ru.cynetro.chitaigorod.data.remote.response.PersonalCoupon
import ru.cynetro.chitaigorod.data.remote.response.PopularSearchPhrasesData
import ru.cynetro.chitaigorod.data.remote.response.Popup
import ru.cynetro.chitaigorod.data.remote.response.PrecalculateOrderData
import ru.cynetro.chitaigorod.data.remote.response.PreorderCartData
import ru.cynetro.chitaigorod.data.remote.response.ProductRetailPriceData
import ru.cynetro.chitaigorod.data.remote.response.ReviewsData
import ru.cynetro.chitaigorod.data.remote.response.SavedBankCard
import ru.cynetro.chitaigorod.data.remote.response.SearchData
import ru.cynetro.chitaigorod.data.remote.response.SearchPhraseSuggestResult
import ru.cynetro.chitaigorod.data.remote.response.SearchResult
import ru.cynetro.chitaigorod.data.remote.response.SearchSortType
import ru.cynetro.chitaigorod.data.remote.response.SignUpResponse
import ru.cynetro.chitaigorod.data.remote.response.SignUpSuggestionResponse
import ru.cynetro.chitaigorod.data.remote.response.SubscriptionsData
import ru.cynetro.chitaigorod.data.remote.response.UserNotificationsCountResult
import ru.cynetro.chitaigorod.data.remote.response.UserPersonalData
import ru.cynetro.chitaigorod.data.remote.response.V4SearchIdData
import ru.cynetro.chitaigorod.data.remote.response.WantToReadCollectionsData

/**
 * Retrofit builds the implementation of this interface at runtime through a dynamic proxy. The
 * interface keeps no fields and no shared state. Nothing here orders calls: each method stands
 * alone, and any sequencing between endpoints is left to the callers.
 */
interface ChitaiGorodApiService {

    /**
     * The sign-up request travels inside ApiParamsRequest. The serializer turns that wrapper and
     * its data into the JSON body.
     */
    @POST("v2/signup")
    fun signUp(@Body params: ApiParamsRequest<SignUpRequest>): Single<SignUpResponse>

    @POST("v2/signup/suggestion")
    fun signUpSuggestion(@Body params: ApiParamsRequest<SignUpSuggestionRequest>): Single<SignUpSuggestionResponse>

    /**
     * Unlike the v2 suggestion call above, the v3 request object is itself the body, with no
     * ApiParamsRequest wrapper. The two request types cannot be swapped between these methods.
     */
    @POST("v3/signup/suggestion")
    fun signUpSuggestionV3(@Body params: SignUpSuggestionRequestV3): Single<SignUpSuggestionResponse>

    /**
     * The body is decoded as a map from string keys to PhoneMask, so callers look a mask up by key
     * rather than by list position.
     */
    @GET("v1/phone/mask")
    fun getPhoneMasks(): Single<Map<String, PhoneMask>>

    /**
     * Both parameters are non-null, so every call sends both data[screen] and data[screenId].
     */
    @GET("v1/popup")
    fun getPopup(
        @Query("data[screen]") screen: String,
        @Query("data[screenId]") screenId: Int
    ): Single<Popup>

    /**
     * Marking a popup as viewed is sent as a GET. The popup id goes in the query string, and there
     * is no body.
     */
    @GET("v1/popup/viewed")
    fun popupViewed(@Query("data[popup_id]") popupId: Int): Single<Boolean>

    @GET("v1/auth/user")
    fun getUser(): Single<AuthData>

    @GET("v2/dashboard")
    fun getDashboard(): Single<ApiResponse<DashboardResult>>

    @GET("v2/search/popular-search-phrases")
    fun popularSearchPhrases(): Single<PopularSearchPhrasesData>

    @GET("v2/search/search-phrase-suggests")
    fun searchPhraseSuggest(
        @Query("data[phrase]") phrase: String,
        @Query("data[suggestsPage]") suggestsPage: Int?,
        @Query("data[suggestsPerPage]") suggestsPerPage: Int?,
        @Query("data[include]") include: String
    ): Single<ApiResponse<SearchPhraseSuggestResult>>

    @GET("v1/promo/banners")
    fun getDashboardPromoBanners(): Single<List<DashboardPromoBannersData>>

    @GET("v1/actions/list")
    fun getSpecialOffers(): Single<List<SpecialOffer>>

    /**
     * @param id actionId
     */
    @GET("v1/actions/detail")
    fun getSpecialOfferById(
        @Query("data[id]") id: Int,
        @Query("data[page]") page: Int
    ): Single<SpecialOfferDetail>

    /**
     * The page here is nullable, so null omits data[page]. The publisher variant below takes a
     * non-null page, so it always sends one.
     */
    @GET("v1/books/series")
    fun getBookSeriesOfPublisher(
        @Query("data[page]") page: Int?,
        @Query("data[series]") series: String
    ): Single<ProductList>

    @GET("v1/books/publishers")
    fun getBooksOfPublisher(
        @Query("data[page]") page: Int,
        @Query("data[publisher]") publisher: String
    ): Single<ProductList>

    @GET("v1/book-series/list")
    fun getBookSeries(
        @Query("data[page]") page: Int
    ): Single<BookSeriesData>

    @GET("v1/book-series/detail")
    fun getBookSeriesById(
        @Query("data[id]") bookSeriesId: Int,
    ): Single<BookSeriesDetail>

    @GET("v2/categories")
    fun getCatalogCategories(): Single<CatalogCategoriesData>

    /**
     * This method and getRecommendByProductAnnoy take the same two keys and return ProductList.
     * Switching between them only changes the path.
     */
    @GET("v1/recommend/product")
    fun getRecommendByProduct(
        @Query("data[page]") page: Int,
        @Query("data[product_id]") productId: Int
    ): Single<ProductList>

    @GET("v1/recommend/product-annoy")
    fun getRecommendByProductAnnoy(
        @Query("data[page]") page: Int,
        @Query("data[product_id]") productId: Int
    ): Single<ProductList>

    /**
     * The v1 and v2 user recommendations share the data[page] key and the return type. Only the
     * path version differs.
     */
    @GET("v1/recommend/user")
    fun getRecommendForUser(@Query("data[page]") page: Int): Single<ProductList>

    @GET("v2/recommend/user")
    fun getRecommendForUserV2(@Query("data[page]") page: Int): Single<ProductList>

    /**
     * This call shares the v1/loyaltycard path with addSeldeNex. Only the HTTP method, DELETE here
     * and POST there, tells the two apart, and neither sends a body.
     */
    @DELETE("v1/loyaltycard")
    fun removeSeldeNex(): Single<Boolean>

    @GET("v1/bonus-ruls")
    fun getBonusRules(): Single<StaticPage>

    @GET("v2/profile/card")
    fun getSeldeNex(): Single<SeldeNex>

    @POST("v1/loyaltycard")
    fun addSeldeNex(): Single<Boolean>

    @GET("v2/profile/card/transactions")
    fun getBonusTransactions(): Single<BonusTransactionsData>

    @GET("v1/countries")
    fun countries(): Single<List<Country>>

    /**
     * The query is always sent, and a null countryId drops data[country_id] from the request.
     */
    @GET("v1/cities")
    fun cities(
        @Query("data[query]") query: String,
        @Query("data[country_id]") countryId: Int?
    ): Single<CitiesData>

    @GET("v2/products/sort")
    fun getLibraSorts(): Single<LibraSortTypesResult>

    @GET("v2/faq")
    fun getFAQ(
        @Query("data[page]") page: Int,
    ): Single<FaqQuestionsPage>

    @POST("v2/faq")
    fun rateFAQ(@Body params: ApiParamsRequest<RateFaqRequest>): Single<Boolean>

    @POST("v1/contacts")
    fun sendQuestion(@Body params: ApiParamsRequest<FeedbackRequest>): Single<Boolean>

    /**
     * The TrackVisitRequest is the body itself, not wrapped in ApiParamsRequest like the rating
     * and feedback calls around it.
     */
    @POST("v1/track-visit")
    fun trackVisit(@Body params: TrackVisitRequest): Single<Boolean>

    @POST("v1/goods/rate")
    fun rateProduct(@Body params: ApiParamsRequest<RateProductRequest>): Single<Boolean>

    @HTTP(method = "DELETE", path = "v1/goods/rate", hasBody = true)
    fun unRateProduct(@Body params: ApiParamsRequest<UnRateProductRequest>): Single<Boolean>

    @GET("v1/goods")
    fun getProduct(@Query("data[product_id]") productId: Int): Single<Product>

    /**
     * The request goes out unwrapped, but the response is read as ApiResponse around a list of
     * prices.
     */
    @POST("v1/goods/retail-price")
    fun getProductRetailPrice(@Body params: ProductRetailPriceRequest): Single<ApiResponse<List<ProductRetailPriceData>>>

    @GET("v1/auth/service")
    fun getActiveSessions(): Single<ActiveSessionsResponse>

    @POST("v1/devices/logout/all")
    fun logoutAll(): Single<Boolean>

    @GET("v1/auth/user/notifications")
    fun getNotificationSettings(): Single<NotificationSettingsData>

    /**
     * The body carries the same NotificationSettingsData type that getNotificationSettings
     * returns. A fetched value can be edited and wrapped in ApiParamsRequest to send back.
     */
    @PUT("v1/auth/user/notifications")
    fun sendNotificationSettings(@Body params: ApiParamsRequest<NotificationSettingsData>): Single<Boolean>

    @GET("v2/auth/user/notifications/count")
    fun getUserNotificationsCount(): Single<UserNotificationsCountResult>

    @GET("v1/profile/personal-data")
    fun getPersonalData(): Single<UserPersonalData>

    /**
     * The filter uses the filters[...] key prefix while the page uses data[...]. Each key must
     * keep its own prefix.
     */
    @GET("v2/auth/user/notifications")
    fun getUserNotifications(
        @Query("filters[type]") filterType: String,
        @Query("data[page]") page: Int,
    ): Single<NotificationData>

    /**
     * This call marks only the notifications named in its body as read. setAllNotificationsRead
     * sends a PATCH to the parent path with no body.
     */
    @PATCH("v2/auth/user/notifications/list")
    fun setListNotificationsRead(@Body params: NotificationsListReadRequest): Single<NotificationsReadResult>

    @PATCH("v2/auth/user/notifications")
    fun setAllNotificationsRead(): Single<NotificationsReadResult>

    @GET("v1/policy")
    fun getPersonalDataPolicy(): Single<StaticPage>

    @GET("v1/rules")
    fun getTermsOfService(): Single<StaticPage>

    @GET("v1/about")
    fun getAboutCompany(): Single<StaticPage>

    @POST("v1/auth/update")
    fun updateUserInfo(@Body params: ApiParamsRequest<UpdateUserInfoRequest>): Single<AuthData>

    /**
     * giftWrap is a plain key without the data[...] prefix. It is sent on every call as true or
     * false.
     */
    @GET("v1/cart")
    fun getCart(@Query("giftWrap") giftWrap: Boolean): Single<Cart>

    @GET("v1/cart/count")
    fun getBasketCount(): Single<Int>

    @POST("v1/cart")
    fun setProductAmountInCart(@Body params: ApiParamsRequest<SetProductAmountRequest>): Single<Boolean>

    /**
     * Both removeProductFromCart and clearCart send a DELETE with a body to v1/cart. Only the
     * RemoveProductRequest contents differ between them.
     */
    @HTTP(method = "DELETE", path = "v1/cart", hasBody = true)
    fun removeProductFromCart(@Body params: ApiParamsRequest<RemoveProductRequest>): Single<Boolean>

    /**
     * Kotlin fills in the default argument before the call reaches Retrofit, so a body is always
     * sent. For example, clearCart() sends the same request as
     * removeProductFromCart(ApiParamsRequest(data = RemoveProductRequest(null, all = true))).
     */
    @HTTP(method = "DELETE", path = "v1/cart", hasBody = true)
    fun clearCart(
        @Body params: ApiParamsRequest<RemoveProductRequest> = ApiParamsRequest(
            data = RemoveProductRequest(
                null,
                all = true
            )
        )
    ): Single<Boolean>

    /**
     * These keys carry no data[...] prefix, while getPaymentTypes below sends similar values as
     * data[city_id] and data[preorder_quantity]. A parameter copied between the two needs its key
     * adjusted. Null preorder values are left out.
     */
    @GET("v2/order/delivery/available")
    fun getAvailableDelivery(
        @Query("city_id") cityId: String,
        @Query("preorder_product_id") preorderProductId: Int?,
        @Query("preorder_product_quantity") preorderProductQuantity: Int?
    ): Single<AvailableDeliveryData>

    /**
     * Only pointId, preorderProductId and preorderQuantity are nullable and dropped when null. The
     * delivery service id is a Long, unlike the Int ids elsewhere.
     */
    @GET("v2/order/delivery/payment/types")
    fun getPaymentTypes(
        @Query("data[city_id]") cityId: String,
        @Query("data[delivery_type]") deliveryType: String,
        @Query("data[delivery_service_id]") deliveryId: Long,
        @Query("data[delivery_pickPoint_id]") pointId: Int?,
        @Query("data[preorder_product_id]") preorderProductId: Int?,
        @Query("data[preorder_quantity]") preorderQuantity: Int?,
        @Query("data[order_type]") orderType: String
    ): Single<List<PaymentType>>

    /**
     * The point id is written into the {id} path segment, so each shop has its own URL path.
     */
    @GET("v1/point/shop/{id}")
    fun getShop(@Path("id") pointId: Int): Single<LastOrderDeliveryPoint>

    /**
     * Both path segments are URL-encoded by Retrofit before substitution. The preorder defaults
     * are null, so a call that gives only the type and id sends no query string.
     */
    @GET("v1/order/point/{type}/{id}")
    fun getDeliveryPointInfo(
        @Path("type") deliveryType: String,
        @Path("id") id: String,
        @Query("preorder_product_id") preorderProductId: Int? = null,
        @Query("preorder_product_quantity") preorderProductQuantity: Int? = null
    ): Single<LastOrderDeliveryPoint>

    @POST("v1/order/bonus/precalc")
    fun getPrecalculateOrder(@Body params: ApiParamsRequest<PrecalculateOrderWithBonusesRequest>): Single<PrecalculateOrderData>

    @POST("v1/order")
    fun createOrder(@Body params: ApiParamsRequest<CreateOrderRequest>): Single<CreateOrderResult>

    @GET("v1/goods/review/sort")
    fun getReviewOrderingList(): Single<List<ReviewSort>>

    /**
     * All three keys are non-null. Every request sends the product, the page and the order string
     * exactly as given.
     */
    @GET("v1/goods/review")
    fun getReviews(
        @Query("data[product_id]") productId: Int,
        @Query("data[page]") page: Int,
        @Query("data[order]") order: String,
    ): Single<ReviewsData>

    @GET("v1/order/delivery/info")
    fun getDeliveryAndPaymentInfo(): Single<StaticPage>

    /**
     * Null values drop their keys, so getShops(null, null) sends a request with no query.
     * isReserveShop is an Int, so the caller picks the numeric value sent.
     */
    @GET("v1/shops")
    fun getShops(
        @Query("data[book_id]") bookId: Int?,
        @Query("data[is_reserve_shop]") isReserveShop: Int?,
    ): Single<List<Shop>>

    /**
     * A review is created with PUT on v1/goods/review. likeReview sends a POST to the same path,
     * so the verb alone selects the operation.
     */
    @PUT("v1/goods/review")
    fun createReview(@Body params: ApiParamsRequest<CreateReviewRequest>): Single<String>

    /**
     * articleId may be null and is then omitted. The url_code is always sent, so the server can
     * get the article from the code alone.
     */
    @GET("v1/articles/detail")
    fun getArticle(
        @Query("data[id]") articleId: Int?,
        @Query("data[url_code]") articleCode: String
    ): Single<ArticleDetail>

    @GET("v1/articles/list")
    fun getArticles(
        @Query("data[page]") page: Int,
    ): Single<ArticlesData>

    /**
     * Every default is null and dropped from the URL. For example, getDeliveryPointData("x", 5)
     * sends only data[shipment_type]=x and data[city_id]=5.
     */
    @GET("v1/order/delivery/detail")
    fun getDeliveryPointData(
        @Query("data[shipment_type]") shipmentType: String,
        @Query("data[city_id]") cityId: Int,
        @Query("data[index_to]") index: String? = null,
        @Query("data[preorder_product_id]") preorderProductId: Int? = null,
        @Query("data[preorder_product_quantity]") preorderProductQuantity: Int? = null,
        @Query("data[gift_wrap]") isGiftWrap: Boolean? = null,
    ): Single<DeliveryPointData>

    /**
     * These keys are bare names without data[...]. A null cityId leaves the cityId key out.
     */
    @GET("v1/location/suggest/address")
    fun getSuggestAddress(
        @Query("count") count: Int,
        @Query("countryCode") countryCode: String,
        @Query("query") query: String,
        @Query("cityId") cityId: Int?,
    ): Single<List<SuggestAddress>>

    @GET
    fun getFacetFilters(@Url url: String): Single<GetFacetResult>

    @GET
    fun getLibraProductCollections(@Url url: String): Single<LibraProductCollectionsResult>

    @GET
    fun getLibraProducts(@Url url: String): Single<LibraProductsResult>

    @GET
    fun getLibraProductsTop(@Url url: String): Single<LibraProductsTopResult>

    @GET
    fun facetSuggestSearch(@Url url: String): Single<GetFacetSuggestResult>

    /**
     * This overload of search is chosen when a String is passed. A call with an ApiParamsRequest
     * selects the POST variant further down, which decodes SearchData instead of SearchResult.
     */
    @GET
    fun search(@Url url: String): Single<SearchResult>

    /**
     * The four search_* methods send the same three keys and decode SearchResult, and they differ
     * only in path. A null page or perPage is left out.
     */
    @GET("v2/search/book-cycle")
    fun search_book_cycle(
        @Query("data[phrase]") query: String,
        @Query("data[page]") page: Int?,
        @Query("data[perPage]") perPage: Int?
    ): Single<SearchResult>

    @GET("v2/search/author")
    fun search_author(
        @Query("data[phrase]") query: String,
        @Query("data[page]") page: Int?,
        @Query("data[perPage]") perPage: Int?
    ): Single<SearchResult>

    @GET("v2/search/publisher")
    fun search_publisher(
        @Query("data[phrase]") query: String,
        @Query("data[page]") page: Int?,
        @Query("data[perPage]") perPage: Int?
    ): Single<SearchResult>

    @GET("v2/search/publisher-series")
    fun search_publisher_series(
        @Query("data[phrase]") query: String,
        @Query("data[page]") page: Int?,
        @Query("data[perPage]") perPage: Int?
    ): Single<SearchResult>

    @POST("v1/products/search")
    fun search(@Body params: ApiParamsRequest<SearchRequest>): Single<SearchData>

    /**
     * The v2 product search takes a request by ids and returns V4SearchIdData. It shares nothing
     * with the v1 search above except the wrapper.
     */
    @POST("v2/products/search")
    fun getSearchProducts(@Body params: ApiParamsRequest<V4SearchProductsByIdRequest>): Single<V4SearchIdData>

    @GET("v2/search/sort")
    fun getSearchSort(): Single<List<SearchSortType>>

    @HTTP(method = "DELETE", path = "v1/reserve", hasBody = true)
    fun revertReserve(@Body params: ApiParamsRequest<RevertReserveRequest>): Single<Boolean>

    @GET("v1/orders/sort")
    fun getOrderSorts(): Single<List<OrderSort>>

    @GET("v1/orders/filter")
    fun getOrdersFilters(): Single<List<OrderFilter>>

    @GET("v1/orders/count")
    fun getOrdersCount(): Single<OrdersReservesCountData>

    /**
     * Reserve sort options are decoded into OrderSort, the same type as the order sorts. A change
     * to OrderSort affects both lists.
     */
    @GET("v1/reserve/sort")
    fun getReserveSorts(): Single<List<OrderSort>>

    @GET("v1/reserve/filter")
    fun getReservesFilters(): Single<List<ReserveFilter>>

    @GET("v1/reserve/count")
    fun getReservesCount(): Single<OrdersReservesCountData>

    /**
     * Reserves send their sort under data[sort], while orders below use sort[type] for the same
     * role. Both drop a null sort or status.
     */
    @GET("v1/reserve/list")
    fun getReservesList(
        @Query("data[page]") page: Int,
        @Query("data[sort]") sort: String?,
        @Query("data[status]") filter: String?,
    ): Single<ReserveList>

    @GET("v1/orders/{orderId}")
    fun getOrderDetail(@Path("orderId") orderId: Int): Single<OrderDetail>

    /**
     * Orders come back as a bare list rather than a wrapper object. An empty page decodes to an
     * empty list.
     */
    @GET("v1/orders")
    fun orders(
        @Query("data[page]") page: Int,
        @Query("sort[type]") sort: String?,
        @Query("data[status]") filter: String?,
    ): Single<List<Order>>

    @POST("v1/order/payment_checkout")
    fun orderChangePaymentType(@Body params: ApiParamsRequest<PaymentCheckoutRequest>): Single<Order>

    @POST("v1/author/search")
    fun authorSearch(@Body params: ApiParamsRequest<AuthorSearchRequest>): Single<SearchData>

    /**
     * The logout request is sent unwrapped with PUT, and the response is decoded as a JwtToken.
     */
    @PUT("v1/auth/logout")
    fun logout(@Body params: LogoutRequest): Single<JwtToken>

    @POST("v1/bookmarks")
    fun addProductToBookmarks(@Body params: ApiParamsRequest<BookmarkProductRequest>): Single<Boolean>

    @HTTP(method = "DELETE", path = "v1/bookmarks")
    fun removeAllBookmarks(): Single<Boolean>

    @HTTP(method = "DELETE", path = "v1/subscriptions")
    fun removeAllSubscriptions(): Single<Boolean>

    @HTTP(method = "DELETE", path = "v1/bookmarks/{id}")
    fun removeProductFromBookmarks(@Path("id") productId: Int): Single<Boolean>

    @POST("v1/subscriptions")
    fun addProductToSubscriptions(@Body params: ApiParamsRequest<SubscriptionProductRequest>): Single<Boolean>

    @HTTP(method = "DELETE", path = "v1/subscriptions/{product_id}")
    fun removeProductFromSubscriptions(@Path("product_id") productId: Int): Single<Boolean>

    @GET("v1/subscriptions")
    fun getPreorderedBooks(): Single<SubscriptionsData>

    @GET("v1/bookmarks/count")
    fun getBookmarksCount(): Single<BookmarksShortData>

    /**
     * A null page drops data[page], so the request has no query at all.
     */
    @GET("v1/bookmarks")
    fun getBookmarks(@Query("data[page]") page: Int?): Single<BookmarksData>

    @GET("v1/subscriptions/short")
    fun getSubscriptionsShort(): Single<BookmarksAndSubscriptionsShortResult>

    @GET("v1/bookmarks/short")
    fun getBookmarksShort(): Single<BookmarksAndSubscriptionsShortResult>

    /**
     * include defaults to promocodeDiscountAction. Callers that leave it out still send that
     * value, and they can pass another string to change it.
     */
    @GET("v1/personal/promocodes")
    fun getPersonalCouponList(
        @Query("data[offer]") offerType: String,
        @Query("data[userId]") userId: Int,
        @Query("data[include]") include: String = "promocodeDiscountAction"
    ): Single<List<PersonalCoupon>>

    /**
     * Applying a coupon to a preorder returns PreorderCartData. applyCoupon for the regular cart
     * returns only a Boolean, so cart totals have to be fetched separately there.
     */
    @POST("v1/cart/promocode/pre-order")
    fun applyCouponOnPreorder(@Body params: ApiParamsRequest<ApplyCouponOnPreorderRequest>): Single<PreorderCartData>

    @POST("v1/cart/promocode")
    fun applyCoupon(@Body params: ApiParamsRequest<ApplyCouponRequest>): Single<Boolean>

    /**
     * The DELETE sends no body and no id, so it names no particular coupon.
     */
    @DELETE("v1/cart/promocode")
    fun removeCoupon(): Single<Boolean>

    /**
     * The response is decoded into Empty, so the caller gets only success or error.
     */
    @POST("v1/user/city")
    fun selectCity(@Body params: ApiParamsRequest<SelectCityRequest>): Single<Empty>

    /**
     * The auth-issues requests are sent unwrapped. The verify step puts the issue id into the path
     * and the rest into the body.
     */
    @POST("v2/auth-issues")
    fun getAuthIssues(@Body params: AuthIssuesRequest): Single<AuthIssuesResponse>

    @POST("v2/auth-issues/auth")
    fun getAuthIssuesAuth(@Body params: AuthIssuesAuthRequest): Single<AuthIssuesAuthResponse>


    @POST("v2/auth-issues/{issueID}/verify")
    fun getAuthIssuesVerify(
        @Path("issueID") issueID: String,
        @Body params: AuthIssueVerifyRequest
    ): Single<AuthIssueVerifyResponse>

    /**
     * All three values are required and go in the query string, with isCheckout sent as true or
     * false.
     */
    @GET("v1/certificate")
    fun getCertificateInfo(
        @Query("number") number: String,
        @Query("pin") pin: String,
        @Query("isCheckout") isCheckout: Boolean,
    ): Single<GiftCertificateResult>

    @GET("v1/gift-wrap")
    fun getGiftWrap(): Single<GiftWrapResult>

    /**
     * levelLimit is the only nullable key and is dropped when null. per-page is spelled with a
     * hyphen, unlike the camelCase keys beside it.
     */
    @GET("v1/page-constructor/pages")
    fun getConstructorPage(
        @Query("include") include: String,
        @Query("project") project: Int,
        @Query("levelLimit") levelLimit: Int?,
        @Query("path") path: String,
        @Query("publicationStrategy") publicationStrategy: String,
        @Query("per-page") perPage: Int,
    ): Single<ConstructorPageResult>

    @POST("v1/order/gift")
    fun createGiftOrder(@Body params: CreateGiftOrderRequest): Single<CreateGiftOrderResult>

    @POST("v1/reserve")
    fun createReserve(@Body params: ApiParamsRequest<CreateReserveRequest>): Single<CreateReserveResponse>

    /**
     * This and the next two certificate calls decode their results through ApiResponse rather than
     * as bare types.
     */
    @GET("v1/certificate/congratulations")
    fun getGiftCertificateReasons(): Single<ApiResponse<List<GiftCertificateReason>>>

    @GET("v1/certificate-orders/payments")
    fun getGiftCertificatePaymentTypes(): Single<ApiResponse<List<GiftCertificatePaymentType>>>

    @POST("v1/certificate-orders")
    fun createCertificateOrder(
        @Body params: CreateCertificateOrderRequest
    ): Single<ApiResponse<CreateCertificateOrderResult>>

    /**
     * The request goes out unwrapped and the result is decoded into HtmlForQuasaViaResult.
     */
    @POST("v1/quasavia/html-hidden-fields")
    fun get3dsHtmlForQuasaVia(
        @Body params: Get3dsHtmlForQuasaViaRequest
    ): Single<HtmlForQuasaViaResult>

    @POST("v1/bw/check")
    fun checkBriroRenInvoice(@Body params: BriroRenInvoiceRequest): Single<Boolean>

    /**
     * include defaults to certificates, so callers get the certificates in the response unless
     * they pass another value.
     */
    @GET("v1/certificate-orders/{id}")
    fun getGiftCertificateOrderDetail(
        @Path("id") id: Int,
        @Query("include") includeField: String = "certificates"
    ): Single<ApiResponse<CreateCertificateOrderResult>>

    @POST("v1/quasavia/pay")
    fun payWithQuasaVia(
        @Body params: PayWithQuasaViaRequest
    ): Single<ApiResponse<PayWithQuasaViaResult>>

    /**
     * Returning Completable means no body is decoded. Subscribers see only completion or an error.
     */
    @HTTP(method = "DELETE", path = "v1/quasavia/cards/{cardId}")
    fun deleteSavedQuasaViaCard(@Path("cardId") cardId: String): Completable

    /**
     * Removing an order uses a DELETE with a body on v1/order, the same path that createOrder
     * POSTs to.
     */
    @HTTP(method = "DELETE", path = "v1/order", hasBody = true)
    fun removeOrder(@Body params: ApiParamsRequest<RemoveOrderRequest>): Single<Boolean>

    @GET("v1/quasavia/cards")
    fun getSavedQuasaViaCards(): Single<ApiResponse<List<SavedBankCard>>>

    @GET("v1/end-to-end/banner")
    fun getEndToEndBanner(): Single<EndToEndBanner>

    @POST("v1/orders/by-last-order")
    fun getLastOrderInfoByCity(@Body params: ApiParamsRequest<LastOrderRequest>): Single<LastOrderInfo>

    /**
     * The check goes to v2/postdeliveryprice and its result is decoded into CheckIndexResult.
     */
    @POST("v2/postdeliveryprice")
    fun checkIndex(@Body params: ApiParamsRequest<CheckIndexRequest>): Single<CheckIndexResult>

    /**
     * The url argument is sent as the data[url] query value, and Retrofit percent-encodes it like
     * any other value.
     */
    @GET("v1/partner-link")
    fun partnerLink(@Query("data[url]") url: String): Single<PartnerLinkData>

    @POST("v2/profile/bonusform")
    fun loyaltyCardConfirmationRequest(@Body params: ApiParamsRequest<LoyaltyProgramFormRequest>): Single<Boolean>

    @POST("v1/order/pay")
    fun getSbpTokenForOrder(@Body params: ApiParamsRequest<SbpTokenRequest>): Single<SbpTokenResult>

    @GET("v2/goods/review/check")
    fun checkSendReviewAvailable(@Query("data[product_id]") productId: Int): Single<CheckSendReviewAvailable>

    /**
     * This method uses the same path as getWantToReadCollection but sends a single id under
     * filters[ids].
     */
    @GET("v2/product-collections")
    fun getLibraProductCollectionsById(@Query("filters[ids]") id: Int): Single<LibraProductCollectionsResult>

    /**
     * For an IntArray, Retrofit repeats the key once per element. ids = intArrayOf(3, 7) sends
     * filters[ids]=3&filters[ids]=7, and the empty default sends no filters[ids] at all. Kotlin
     * fills in onlyNonFocus "1" and per-page 20 unless the caller passes other values.
     */
    @GET("v2/product-collections")
    fun getWantToReadCollection(
        @Query("filters[onlyNonFocus]") onlyNonFocus: String = "1",
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 20,
        @Query("filters[ids]") ids: IntArray = intArrayOf(),
    ): Single<WantToReadCollectionsData>

    @POST("v1/collections/detail")
    fun getWantToReadCollectionDetail(@Body params: ApiParamsRequest<WantToReadDetailCollectionRequest>): Single<WantToReadCollectionDetail?>

    @GET("v1/bw/user/quiz")
    fun getUserQuiz(): Single<BriroRenUserQuizData>

    @GET("v1/bw/user/quiz/q")
    fun getBriroRenQuiz(@Query("id") quizId: Int): Single<BriroRenQuizData>

    /**
     * Answers are POSTed wrapped in ApiParamsRequest to the same path that getBriroRenQuiz reads
     * with GET.
     */
    @POST("v1/bw/user/quiz/q")
    fun answerQuiz(@Body params: ApiParamsRequest<BriroRenQuizAnswerRequest>): Single<BriroRenQuizAnswerData>

    /**
     * A null page drops data[page] from the history request.
     */
    @GET("v1/bw/user/quiz/history")
    fun getHistoryQuiz(@Query("data[page]") page: Int?): Single<BriroRenQuizHistoryData>

    /**
     * Liking a review is a POST on v1/goods/review. createReview sends a PUT to the same path, so
     * a change of verb here would hit a different server operation.
     */
    @POST("v1/goods/review")
    fun likeReview(@Body params: ApiParamsRequest<LikeReviewRequest>): Single<LikeReviewResponse>
}
