/*
 * Backs a web view screen: it turns JavaScript bridge events into product loads and cart actions,
 * keeps the browser's cookies in step with the app's stored tokens and location, and rewrites site
 * URLs before they are shown. handleJsEvent parses the JSON payload, picks a JsEvent and sends it
 * to addToCart or reserveProduct. Their results are copied into the shared state flow and, on
 * success, emitted as a NavigationEvent. syncCookies writes tokens and device data into
 * CookieManager, while refreshTokenIfNeeded reads the cookies back and saves new tokens when the
 * site's access token differs from the one captured at construction.
 */
package ru.cynetro.chitaigorod.ui.webview

import android.net.Uri
import android.webkit.CookieManager
import analytics2.NavigationTracker
import androidx.lifecycle.LiveData
import app.extensions.CookieParser
import app.extensions.formatDateTime
import app.prefs.AppPreferences
import app.product.dialog.ProductStateViewModel
import app.productdetails.ProductAndShopInfo
import app.productdetails.WebViewState
import app.productstate.BookmarkState
import app.productstate.ProductStateController
import app.repository.AppInfoProvider
import app.repository.UserRepository as AuthRepository
import app.repository.CityRepository
import app.repository.ProductRepository
import app.repository.ShopRepository
import app.repository.StringResources
import app.state.FeatureFlagsProvider
import app.state.LoadResult
import app.ui.common.SingleLiveEvent
import auth.jwt.JwtTokenDomain
import com.google.gson.JsonParser
import java.net.URLEncoder
import java.sql.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber
import ru.cynetro.chitaigorod.data.model.DateTime
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.model.Shop
import ru.cynetro.chitaigorod.data.model.toProductMainInfo
import ru.cynetro.chitaigorod.data.remote.error.DEFAULT_ERROR_MESSAGE
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers

class WebViewViewModel(
    private val preferencesProvider: AppPreferences,
    private val locationRepository: CityRepository,
    private val productCompilationRepository: ProductRepository,
    private val shopsRepository: ShopRepository,
    private val userRepository: AuthRepository,
    private val productStatesManager: ProductStateController,
    private val resourcesRepository: StringResources,
    private val bookmarksAndSubscriptionsStorage: BookmarkState,
    private val appInfoRepository: AppInfoProvider,
    private val navigationLogger: NavigationTracker,
    private val featureFlagsPublicProvider: FeatureFlagsProvider
) : ProductStateViewModel(
    userRepository,
    productStatesManager,
    resourcesRepository,
    bookmarksAndSubscriptionsStorage,
) {

  /**
   * Both cart flows write their latest LoadResult into nativeLoadableResult here, and
   * handleJsEvent records the raw event name before dispatching.
   */
  private val _state: MutableStateFlow<WebViewState> = MutableStateFlow(WebViewState())
  val state: StateFlow<WebViewState> = _state.asStateFlow()
  /**
   * Exposed below only as read-only LiveData, so only this class can post events.
   */
  private val _navigationEvents = SingleLiveEvent<NavigationEvent>()
  val navigationEvents: LiveData<NavigationEvent>
    get() = _navigationEvents

  companion object {
    enum class JsEvent(val eventName: String) {
      RESERVE_CLICK("reserveClick"),
      ADD_TO_CART_CLICK("addToCartClick"),
      NULL("null"),
      ;

      companion object {
        /**
         * Any name with no matching entry, including an empty one, falls back to NULL, which
         * handleJsEvent ignores.
         */
        fun fromEventName(eventName: String): JsEvent {
          return entries.firstOrNull { it.eventName == eventName } ?: NULL
        }
      }
    }
  }

  /**
   * Result of comparing the site's access-token cookie with the app's token: EQUAL on a match,
   * DIFFERENT on a mismatch, COOKIEEMPTY when no such cookie exists.
   */
  enum class CookieState { EQUAL, COOKIEEMPTY, DIFFERENT }

  /**
   * These values are read once when the view model is built, so later changes in the repositories
   * are not seen by syncCookies or refreshTokenIfNeeded.
   */
  private val accessToken: String? = userRepository.getAccessToken()
  private val refreshToken: String? = userRepository.getRefreshToken()
  private val refreshExpireTime: Long = userRepository.getLastSyncTime()
  private val cityName: String = locationRepository.countryCode
  private val cityId: String = locationRepository.cityId
  private val countryId: Int = locationRepository.countryId
  private val countryName: String = locationRepository.countryName

  /**
   * All three values must be positive. Missing JSON fields arrive as 0 and are reported as the
   * default error without any load.
   */
  private fun addToCart(productId: Int, shopId: Int, inShopAmount: Int) {
    if (inShopAmount <= 0 || shopId <= 0 || productId <= 0) {
      getMutableErrors().value = DEFAULT_ERROR_MESSAGE
      return
    }

    // The loaded product is paired with a shop that is Shop.EMPTY carrying only the given id and
    // in-shop amount.
    val single = productCompilationRepository.getProductStateful(productId)
      .applySingleSchedulers()
      .map { toCartItem(shopId, inShopAmount, it) }
    observeResult(single) { handleAddToCartResult(it) }
  }

  private fun toCartItem(
            shopId: Int,
            inShopAmount: Int,
            productStateful: ProductStateful,
  ): ProductAndShopInfo {
    return ProductAndShopInfo(
      productStateful = productStateful,
      shop = Shop.EMPTY.copy(id = shopId, amount = inShopAmount)
    )
  }

  /**
   * Every result, including Loading, is stored in state first. A Failure with no message shows an
   * empty error string, and a Success emits NavigateToReserve with the product's main info and the
   * partial shop.
   */
  private fun handleAddToCartResult(it: LoadResult<ProductAndShopInfo>) {
    _state.update { prev -> prev.copy(nativeLoadableResult = it) }
    when (it) {
      is LoadResult.Loading, is LoadResult.Initial -> Unit
      is LoadResult.Failure<*> -> getMutableErrors().value = it.throwable.message ?: ""
      is LoadResult.Success -> {
        val pair = it.data
        _navigationEvents.value = NavigationEvent.NavigateToReserve(
          product = pair.productStateful.toProductMainInfo(),
          shop = pair.shop
        )
      }
    }
  }


  private fun reserveProduct(productId: Int) {
    if (productId <= 0) {
      getMutableErrors().value = DEFAULT_ERROR_MESSAGE
      return
    }

    // Loads the product, then adds exactly one unit of it through the product state controller.
    val single = productCompilationRepository.getProductStateful(productId)
      .flatMap { productStatesManager.addToCart(it, 1) }
    observeResult(single) { handleReserveResult(it) }
  }

  /**
   * A Success emits AddedToCart whatever Boolean it carries. Failures are reported as in
   * handleAddToCartResult.
   */
  private fun handleReserveResult(it: LoadResult<Boolean>) {
    _state.update { prev -> prev.copy(nativeLoadableResult = it) }
    when (it) {
      is LoadResult.Loading, is LoadResult.Initial -> Unit
      is LoadResult.Failure<*> -> getMutableErrors().value = it.throwable.message ?: ""
      is LoadResult.Success -> {
        _navigationEvents.value = NavigationEvent.AddedToCart
      }
    }
  }

  /**
   * Reads the cookies the web view holds for url. A missing cookie string is parsed as empty and
   * yields COOKIEEMPTY.
   */
  private fun checkAuthCookie(url: String, currentMPAuthToken: String, currentMPRefreshToken: String): CookieState {
    val boolean = CookieManager.getInstance().getCookie(url)
    val cookies = CookieParser.parse(boolean.orEmpty())
    Timber.tag("WEBVIEW_LOG").d("cookies: ${cookies.keys}")

    Timber.tag("WEBVIEW_LOG").d("access-token present: ${currentMPAuthToken.isNotEmpty()}, currentMPRefreshToken present: ${currentMPRefreshToken.isNotEmpty()}")

    return cookies["access-token"]?.let {
      if (it == currentMPAuthToken) CookieState.EQUAL else CookieState.DIFFERENT
    } ?: CookieState.COOKIEEMPTY
  }

  /**
   * Splits the cookie header on ';' and then '='. Only pairs with exactly one '=' are kept, with
   * trimmed keys and untrimmed values. For example, "access-token=a; refresh-token=b" gives tokens
   * "a" and "b". Absent tokens become empty strings, and a null cookie string returns null.
   */
  private fun parseJwtTokens(currentExpireRefresh: Long): JwtTokenDomain? {
    val boolean = CookieManager.getInstance().getCookie(".bookshop.example")
    return if (boolean != null) {
      val map = mutableMapOf<String, String>()
      val strings = boolean.split(";")
      strings.forEach { string ->
        val split = string.split("=")
        if (split.size == 2) {
          map[split[0].trim()] = split[1]
        }
      }
      JwtTokenDomain(
        accessToken = map["access-token"] ?: "",
        refreshToken = map["refresh-token"] ?: "",
        expRefreshToken = currentExpireRefresh
      )
    } else {
      null
    }
  }

  private fun isSiteUrl(uri: Uri): Boolean {
    return uri.host?.contains(".bookshop.example") == true
        && uri.host != "static.bookshop.example"
        && uri.path?.endsWith(".png") == false
        && uri.path?.endsWith(".svg") == false
        && uri.path?.endsWith(".ico") == false
  }

  private fun appendAppParams(strUrl: String): String {
    val parsed = Uri.parse(strUrl)
    return if (parsed.host == "bookshop.example") {
      val newUrl = parsed.buildUpon()
      if (!strUrl.contains("/certificate/")) {
        newUrl.appendQueryParameter("app_webview", "1")
      }
      if (!strUrl.contains("/certificate/")) {
        newUrl.appendQueryParameter("device_id", resourcesRepository.getUserAgent())
      }
      newUrl.toString()
    } else {
      strUrl
    }
  }

  fun saveJwtTokens(jwtTokenDomain: JwtTokenDomain) {
    preferencesProvider.saveTokens(jwtTokenDomain)
  }

  fun refreshTokenIfNeeded(url: String?) {
    if (url == null) return
    // The return inside let leaves refreshTokenIfNeeded itself, so non-site URLs stop here.
    Uri.parse(url)?.let { uri ->
      if (isSiteUrl(uri).not()) return
    } ?: return
    val cookieState = checkAuthCookie(url, accessToken.toString(), refreshToken.toString())
    // Tokens are saved only when the cookie holds a different access token. An equal or absent
    // cookie leaves the stored tokens as they are.
    if (cookieState == CookieState.DIFFERENT) {
      val parseJwtTokens = parseJwtTokens(refreshExpireTime)
      parseJwtTokens?.let {
        saveJwtTokens(it)
      }
    }
  }

  fun handleJsEvent(eventName: String, jsonData: String) {
    try {
      // Malformed JSON, a non-object payload or a non-numeric field throws. The catch below turns
      // every such failure into the default error.
      val json = JsonParser.parseString(jsonData).asJsonObject
      _state.update { prev -> prev.copy(eventName = eventName) }
      val js = JsEvent.fromEventName(eventName)
      when (js) {
        JsEvent.RESERVE_CLICK -> {
          val productId = json.get("productId")?.asInt ?: 0
          val shopId = json.get("shopId")?.asInt ?: 0
          val quantityInShop = json.get("quantityInShop")?.asInt ?: 0
          addToCart(
            productId = productId,
            shopId = shopId,
            inShopAmount = quantityInShop
          )
        }
        JsEvent.ADD_TO_CART_CLICK -> {
          val productId = json.get("productId")?.asInt ?: 0
          reserveProduct(productId = productId)
        }
        JsEvent.NULL -> Unit
      }
    } catch (e: Throwable) {
      getMutableErrors().value = DEFAULT_ERROR_MESSAGE
    }
  }


  /**
   * Clears every cookie first, so the web view keeps only the values written below for the
   * .bookshop.example domain.
   */
  fun syncCookies(url: String) {
    val cookieManager = CookieManager.getInstance()

    // 1. Удаляем ВСЕ старые куки
    cookieManager.removeAllCookies(null)
    cookieManager.flush()

    // 2. Устанавливаем токены с правильным доменом и Path
    // Используем формат: key=value; Domain=.domain.com; Path=/; Expires=...
    val domain = ".bookshop.example"

    // Формируем дату истечения в нужном формате
    val expiresDate = DateTime(Date(refreshExpireTime)).formatDateTime("yyyy-MM-dd'T'HH:mm:ss'Z'")

    val queue = mutableListOf<String>()

    queue += "access-token=$accessToken; Domain=$domain; Path=/; Expires=$expiresDate"
    // The refresh cookie is skipped when no refresh token is stored, while the access cookie is
    // always written.
    refreshToken?.let {
      queue += "refresh-token=${it}; Domain=$domain; Path=/; Expires=$expiresDate"
    }
    queue += "cityName=${cityName}; Domain=$domain; Path=/"
    queue += "cityId=${cityId}; Domain=$domain; Path=/"
    queue += "countryId=$countryId; Domain=$domain; Path=/"
    // Encoded as UTF-8 so non-ASCII names and spaces fit in a cookie value. For example, a space
    // becomes '+'.
    queue += "countryName=${URLEncoder.encode(countryName, "UTF-8")}; Domain=$domain; Path=/"
    queue += "RefererScreen=${navigationLogger.getRefererScreen()}; Domain=$domain; Path=/"
    queue += "RequestScreen=${navigationLogger.getCurrentScreen()}; Domain=$domain; Path=/"
    queue += "CurrentTab=${navigationLogger.getCurrentTab()}; Domain=$domain; Path=/"
    queue += "deviceUUID=${resourcesRepository.getUserAgent()}; Domain=$domain; Path=/"
    queue += "DeviceName=${appInfoRepository.deviceName}; Domain=$domain; Path=/"
    queue += "DeviceOS=${appInfoRepository.osVersion}; Domain=$domain; Path=/"
    queue += "Version=${appInfoRepository.versionName}; Domain=$domain; Path=/"
    queue += "User-Agent=${appInfoRepository.getUserAgent()}; Domain=$domain; Path=/"
    queue += "Platform=Android; Domain=$domain; Path=/"
    queue += "Accept=application/json; Domain=$domain; Path=/"
    queue += "Content-Type=application/json; Domain=$domain; Path=/"

    // Each cookie is set against the given url, with its own Domain attribute widening it to the
    // whole site.
    queue.forEach {
      cookieManager.setCookie(url, it)
    }

    // 3. Принудительно сохраняем на диск
    cookieManager.flush()
  }

  /**
   * Stores the URL after appendAppParams, so the state holds the rewritten address rather than the
   * one passed in.
   */
  fun setCurrentUrl(url: String) {
    _state.update { prev -> prev.copy(url = appendAppParams(url)) }
  }
}
