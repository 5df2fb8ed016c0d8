/*
 * Loads static page content into LiveData and keeps auth tokens matched between app preferences
 * and WebView cookies. writeCookies replaces the cookies with the stored access and refresh
 * tokens. As URLs load, onUrlLoaded compares the site's access-token cookie with the stored token.
 * When they differ, it rebuilds a token pair from cookies and saves it to preferences. Tokens are
 * read once at construction, so every comparison uses those values.
 */
package app.staticpages

import android.net.Uri
import android.webkit.CookieManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.extensions.CookieParser
import app.extensions.clearCookies
import app.extensions.formatDate
import logging.Logger.tag as log
import app.prefs.AppPreferences
import app.repository.DeliveryPaymentRepository
import app.repository.UserRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import auth.jwt.JwtTokenDomain
import io.reactivex.Single
import java.sql.Date
import ru.cynetro.chitaigorod.data.model.DateTime
import ru.cynetro.chitaigorod.data.model.StaticPage
import ru.cynetro.chitaigorod.ui.staticPages.StaticPageType
import ru.cynetro.chitaigorod.ui.staticPages.StaticPageType.*

internal class StaticPageViewModel constructor(
  private val staticInfoRepository: DeliveryPaymentRepository,
  private val userRepository: UserRepository,
  private val preferencesProvider: AppPreferences
) :
  BaseViewModel() {
  private val pageLiveData = MutableLiveData<LoadResult<StaticPage>>()

  // These are read only when the view model is created, so a later saveToken does not change what
  // this instance compares or writes.
  private val accessToken = preferencesProvider.getAccessToken()
  private val refreshToken = preferencesProvider.getRefreshToken()
  private val expireRefresh = preferencesProvider.getRefreshTokenExpTime()


  // compares the access-token stored in the page cookies with the app's current one
  private fun checkTokenState(url: String, currentMPAuthToken: String?, currentMPRefreshToken: String?): AuthTokenState {
    val cookies = CookieManager.getInstance().getCookie(url) ?: ""
    val cookiesMap = CookieParser.parse(cookies)
    log("WEBVIEW_LOG").log("cookies: ${cookiesMap.keys}")
    log("WEBVIEW_LOG").log("access-token length=${currentMPAuthToken?.length}, currentMPRefreshToken length: ${currentMPRefreshToken?.length}")
    // No cookies at all gives an empty string and an empty map, which also lands here as
    // COOKIEEMPTY.
    val lastCookieToken = cookiesMap["access-token"] ?: return AuthTokenState.COOKIEEMPTY
    return if (lastCookieToken == currentMPAuthToken) AuthTokenState.EQUAL else AuthTokenState.DIFFERENT
  }

  // Returns null when the domain has no cookies. A missing access-token or refresh-token becomes
  // an empty string rather than null.
  private fun buildJwtToken(currentExpireRefresh: Long): JwtTokenDomain? {
    val rawString =
      CookieManager.getInstance().getCookie(".bookshop.example")
    return rawString?.let {
      val splitter = ";"
      val cookiesMap = mutableMapOf<String, String>()
      it.split(splitter).forEach { sc ->
        val map = sc.split("=")
        // Only pieces that split into exactly two parts are kept. For "a=1; access-token=xyz" the
        // keys are "a" and "access-token". A value that itself contains "=" splits into three
        // parts and is skipped. Keys are trimmed but values are not.
        if (map.size == 2) cookiesMap[map[0].trim()] = map[1]
      }
      JwtTokenDomain(
        cookiesMap["access-token"].orEmpty(),
        cookiesMap["refresh-token"].orEmpty(),
        currentExpireRefresh
      )
    }
  }

  private fun isSitePageUrl(uri: Uri):Boolean {
      return uri.host != null && uri.host?.contains(".bookshop.example") == true
              && (uri.host != "static.bookshop.example")
              && (uri.path != null && !uri.path!!.endsWith(".png"))
              && (uri.path != null && !uri.path!!.endsWith(".svg"))
              && (uri.path != null && !uri.path!!.endsWith(".ico"))
  }
  fun onUrlLoaded(urlString: String?){
    val uri = urlString?.let { Uri.parse(it) } ?: return
      if (isSitePageUrl(uri)){
        // is needed to check uri and trigger authToken save
        val state = checkTokenState(urlString, accessToken.toString(), refreshToken.toString())
        // EQUAL and COOKIEEMPTY leave preferences untouched; only a differing cookie token
        // triggers a save.
        if (state == AuthTokenState.DIFFERENT) {
          buildJwtToken(expireRefresh)?.let { saveToken(it) }
        }
      }
  }

  // DELIVERY_AND_PAYMENT is fetched from the repository. LAW_CONDITIONS copies the passed page's
  // title and text, which are null when no page is passed. ABOUT_RECOMMEND has a fixed title and
  // null text. The other types emit empty strings.
  fun loadStaticPage(staticPageType: StaticPageType, staticPage: StaticPage?) {
    val single = when (staticPageType) {
      DELIVERY_AND_PAYMENT -> staticInfoRepository.getDeliveryAndPaymentInfo()
      LOYALTY_INFO -> Single.just(
        StaticPage(
          title = "",
          text = ""
        )
      )
      BONUS_RULES -> Single.just(
        StaticPage(
          title = "",
          text = ""
        )
      )
      ABOUT_COMPANY -> Single.just(
        StaticPage(
          title = "",
          text = ""
        )
      )
      LAW_CONDITIONS -> Single.just(
        StaticPage(
          title = staticPage?.title,
          text = staticPage?.text
        )
      )
      PERSONA_DATA_AGREEMENT -> Single.just(
        StaticPage(
          title = "",
          text = ""
        )
      )
      PERSONAL_DATA_POLICY -> Single.just(
        StaticPage(
          title = "",
          text = ""
        )
      )
      TERMS_OF_SERVICE -> Single.just(
        StaticPage(
          title = "",
          text = ""
        )
      )
      ABOUT_RECOMMEND -> Single.just(
        StaticPage(
          title = "О рекомендациях",
          text = null
        )
      )
    }
    // Hands the Single to the base class helper with pageLiveData as the target, so observers of
    // getPageLiveData receive the result.
    single.subscribeSingleToLiveData(pageLiveData)
  }

  fun getPageLiveData(): LiveData<LoadResult<StaticPage>> = pageLiveData

  fun writeCookies(url: String) {
    val cookieManager = CookieManager.getInstance()

    // Existing cookies are cleared first so that only the two token cookies below remain.
    clearCookies()
    //save access-token
    cookieManager.setCookie(
      url, "access-token=${accessToken.toString()};" +
              " Domain=.bookshop.example;" +
              " Path=/; Expires=${DateTime(Date(expireRefresh)).formatDate("yyyy-MM-dd'T'HH:mm:ss'Z'")}"
    )
    //save refresh-token
    refreshToken?.let {  cookieManager.setCookie(
      url, "refresh-token=$it;" +
              " Domain=.bookshop.example;" +
              " Path=/; Expires=${DateTime(Date(expireRefresh)).formatDate("yyyy-MM-dd'T'HH:mm:ss'Z'")}"
    ) }
    // Forces the cookies to persistent storage right away instead of waiting for the manager's own
    // sync.
    cookieManager.flush()
  }

  // Result of checkTokenState; onUrlLoaded saves tokens only on DIFFERENT.
  enum class AuthTokenState {
    EQUAL,
    COOKIEEMPTY,
    DIFFERENT
  }

  fun saveToken(jwtTokenDomain: JwtTokenDomain) {
    preferencesProvider.saveTokens(jwtTokenDomain)
  }
}
