/*
 * Stores app state in five SharedPreferences files and reads it back, falling back to fixed
 * defaults when a value is absent. Session data (sign-in flag, user id, loyalty card state, push
 * token and the serialized SeldeNex) lives in one file and the access token in a second. Location,
 * theme, refresh token, viewed books, notification channels and search suggestions live in the
 * uncleanable file, while debug flags and the onboarding flag each have their own file. The
 * constructor first moves older city and country values out of the session file, and the clear
 * methods wipe these files in groups.
 */
package app.prefs

import android.content.Context
import android.content.Context.MODE_PRIVATE
import app.extensions.daysInMillis
import auth.jwt.JwtTokenDomain
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import timber.log.Timber
import ru.cynetro.chitaigorod.data.model.SeldeNex
import ru.cynetro.chitaigorod.data.model.User
import ru.cynetro.chitaigorod.data.remote.response.AuthIssueAuthAttributes
import ru.cynetro.chitaigorod.data.remote.response.Notification
import ru.cynetro.chitaigorod.data.remote.response.NotificationSetting

class AppPreferences(context: Context) {

    /**
     * Holds per-sign-in values; wiped by clearSessionData and clearAll.
     */
    private val sessionPrefs =
        context.getSharedPreferences("pref_file", MODE_PRIVATE)
    /**
     * Only the access token is written here, so clearUserData drops just that token.
     */
    private val accountPrefs =
        context.getSharedPreferences("pref_user_independent_file", MODE_PRIVATE)
    /**
     * Despite the name, clearUncleanableData, and through it clearSessionData and clearAll, clears
     * this file.
     */
    private val uncleanablePrefs =
        context.getSharedPreferences("pref_uncleanable", MODE_PRIVATE)
    /**
     * The debug and onboarding files are never cleared by any method in this class.
     */
    private val debugPrefs =
        context.getSharedPreferences("pref_debug_feature_flags", MODE_PRIVATE)
    private val onboardingPrefs =
        context.getSharedPreferences("pref_is_onboarding_shown", MODE_PRIVATE)

    /**
     * Runs on every construction. Each key is copied only when the session file holds a non-blank
     * value, so once a key is moved the later runs do nothing. A value found here overwrites
     * whatever the uncleanable file already had for that key.
     */
    init {
        // migrate all "static" data to uncleanable file with commit()
        sessionPrefs.getString(KEY_CITY_ID, null).run {
            if (this.isNullOrBlank().not()) {
                // The copy is committed before the source is removed, so a crash between the two
                // writes leaves the value in both files, and the next launch simply copies it
                // again. Writing null through putString removes the key.
                uncleanablePrefs.edit().putString(KEY_CITY_ID, this).commit()
                sessionPrefs.edit().putString(KEY_CITY_ID, null).commit()
            }
        }
        sessionPrefs.getString(KEY_COUNTRY_ID, null).run {
            if (this.isNullOrBlank().not()) {
                uncleanablePrefs.edit().putString(KEY_COUNTRY_ID, this).commit()
                sessionPrefs.edit().putString(KEY_COUNTRY_ID, null).commit()
            }
        }
        sessionPrefs.getString(KEY_COUNTRY_NAME, null).run {
            if (this.isNullOrBlank().not()) {
                uncleanablePrefs.edit().putString(KEY_COUNTRY_NAME, this).commit()
                sessionPrefs.edit().putString(KEY_COUNTRY_NAME, null).commit()
            }
        }
    }

    fun saveTokens(token: JwtTokenDomain) {
        saveTokenSet(token.accessToken, token.refreshToken, token.expRefreshToken)
    }

    /**
     * The pieces go to different files: the access token to accountPrefs, the refresh token and
     * its expiry to uncleanablePrefs. A refresh token therefore outlives clearUserData.
     */
    fun saveTokenSet(accessToken: String?, refreshToken: String?, expRefreshToken: Long) {
        saveAccessToken(accessToken)
        saveRefreshToken(refreshToken)
        saveRefreshTokenExpTime(expRefreshToken)
    }

    /**
     * Missing city or country data falls back to the companion defaults, for example a user with
     * no country gets "643", "Россия" and "RU". It also marks the session as signed in and stores
     * card state 0 when none is given.
     */
    fun saveUser(user: User) {
        saveUserId(user.id)
        saveCityId(user.city?.id ?: DEFAULT_CITY_ID)
        saveCountryId(user.country?.id?.toString() ?: DEFAULT_COUNTRY_ID)
        saveCountryName(user.country?.name ?: DEFAULT_COUNTRY_NAME)
        saveCountryCodeISO(user.country?.codeISO ?: DEFAULT_COUNTRY_ISO)
        setSignedIn(true)
        saveLoyaltyCardState(user.cardState ?: 0)
    }

    /**
     * For example [5, 7, 5] is stored as {"0:5", "1:7", "2:5"}, so the repeated 5 survives the set
     * and getViewedBookIds can rebuild the order.
     */
    fun saveViewedBookIds(bookIds: List<Int>) {
        // add index to eliminate same key problem for set
        uncleanablePrefs.edit().putStringSet(
            KEY_VIEWED_BOOK_IDS,
            bookIds.mapIndexed { index, value -> "$index:$value" }.toSet()
        ).apply()
    }

    fun saveAccessToken(accessToken: String?) {
        accountPrefs.edit().putString(KEY_ACCESS_TOKEN, accessToken).commit()
    }

    /**
     * A null argument is written as the JSON text "null", which getSeldeNex turns back into null.
     */
    fun saveSeldeNex(seldeNex: SeldeNex?) {
        sessionPrefs.edit().putString(KEY_BONUS_CARD_NUMBER, Gson().toJson(seldeNex)).apply()
    }

    fun saveCityId(cityId: String) {
        uncleanablePrefs.edit().putString(KEY_CITY_ID, cityId).commit()
    }

    /**
     * Although the parameter is called cityId, the value is stored under KEY_CITY_NAME and read by
     * getCityName.
     */
    fun saveCityName(cityId: String?) {
        uncleanablePrefs.edit().putString(KEY_CITY_NAME, cityId).commit()
    }

    fun saveCountryCodeISO(countryCodeISO: String) {
        uncleanablePrefs.edit().putString(KEY_COUNTRY_CODE_ISO, countryCodeISO).apply()
    }

    fun saveCountryId(countryId: String) {
        uncleanablePrefs.edit().putString(KEY_COUNTRY_ID, countryId).commit()
    }

    fun saveCountryName(countryName: String) {
        uncleanablePrefs.edit().putString(KEY_COUNTRY_NAME, countryName).apply()
    }

    fun saveDarkModeSettings(value: ThemeMode) {
        uncleanablePrefs.edit().putString(KEY_DARK_MODE_SETTINGS, value.name).commit()
    }

    fun saveDebugFlag(key: String, value: Boolean) {
        debugPrefs.edit().putBoolean(key, value).apply()
    }

    fun saveDebugString(key: String, value: String) {
        debugPrefs.edit().putString(key, value).apply()
    }

    fun setOnboardingShown(value: Boolean) {
        onboardingPrefs.edit().putBoolean(KEY_IS_ONBOARDING_SHOWN, value).apply()
    }

    fun saveLoyaltyCardState(value: Int) {
        sessionPrefs.edit().putInt(KEY_LOYALTY_PROGRAM_CARD_STATE, value).apply()
    }

    fun savePushToken(pushToken: String?) {
        sessionPrefs.edit().putString(KEY_PUSH_TOKEN, pushToken).apply()
    }

    fun saveRefreshToken(refreshToken: String?) {
        uncleanablePrefs.edit().putString(KEY_REFRESH_TOKEN, refreshToken).commit()
    }

    fun saveRefreshTokenExpTime(expTime: Long) {
        uncleanablePrefs.edit().putLong(KEY_REFRESH_TOKEN_EXP_TIME, expTime).commit()
    }

    fun setSignedIn(value: Boolean) {
        sessionPrefs.edit().putBoolean(KEY_IS_SIGNED_IN, value).apply()
    }

    /**
     * A null id is stored as -1, because SharedPreferences cannot hold a null Int.
     */
    fun saveUserId(userId: Int?) {
        sessionPrefs.edit().putInt(KEY_USER_ID, userId ?: -1).apply()
    }

    /**
     * Also clears the uncleanable file synchronously. Only the session file clear is applied
     * asynchronously.
     */
    fun clearSessionData() {
        sessionPrefs.edit().clear().apply()
        clearUncleanableData()
    }

    /**
     * Leaves only the debug and onboarding files intact.
     */
    fun clearAll() {
        clearUserData()
        clearSessionData()
    }

    fun clearUserData() {
        accountPrefs.edit().clear().apply()
    }

    fun clearUncleanableData() {
        uncleanablePrefs.edit().clear().commit()
    }

    fun getAccessToken(): String? =
        accountPrefs.getString(KEY_ACCESS_TOKEN, null)

    /**
     * Malformed JSON is logged and yields null, so callers cannot tell a corrupt value from one
     * that was never saved.
     */
    fun getSeldeNex(): SeldeNex? =
        sessionPrefs.getString(KEY_BONUS_CARD_NUMBER, null)?.let {
            try {
                Gson().fromJson(it, SeldeNex::class.java)
            } catch (e: JsonSyntaxException) {
                Timber.tag("JSONBONUSCARDERROR").e(e)
                null
            }
        }

    fun getCityId(): String =
        uncleanablePrefs.getString(KEY_CITY_ID, DEFAULT_CITY_ID) ?: DEFAULT_CITY_ID

    fun getCityName(): String =
        uncleanablePrefs.getString(KEY_CITY_NAME, DEFAULT_CITY_NAME) ?: DEFAULT_CITY_NAME

    fun getCountryCodeISO(): String =
        uncleanablePrefs.getString(KEY_COUNTRY_CODE_ISO, DEFAULT_COUNTRY_ISO)
            ?: DEFAULT_COUNTRY_ISO

    /**
     * Besides null and blank values, the literal text "null" also maps to the default, so a
     * stringified null id never reaches callers.
     */
    fun getCountryId(): String {
        val storedValue = uncleanablePrefs.getString(KEY_COUNTRY_ID, DEFAULT_COUNTRY_ID)
        return if (storedValue == null || storedValue == "null" || storedValue.isBlank())
            DEFAULT_COUNTRY_ID
        else storedValue
    }

    fun getCountryName(): String =
        uncleanablePrefs.getString(KEY_COUNTRY_NAME, DEFAULT_COUNTRY_NAME)
            ?: DEFAULT_COUNTRY_NAME

    /**
     * Only an exact LIGHT name yields LIGHT. An absent value (the "" default) or any unknown text
     * becomes SYSTEM.
     */
    fun getDarkModeSettings(): ThemeMode =
        when (uncleanablePrefs.getString(KEY_DARK_MODE_SETTINGS, "")) {
            ThemeMode.LIGHT.name -> ThemeMode.LIGHT
            ThemeMode.SYSTEM.name -> ThemeMode.SYSTEM
            else -> ThemeMode.SYSTEM
        }

    fun getDebugFlag(key: String): Boolean = debugPrefs.getBoolean(key, false)

    /**
     * Returns "none" for a key that was never saved.
     */
    fun getDebugString(key: String): String = debugPrefs.getString(key, "none") ?: "none"

    fun isOnboardingShown(): Boolean =
        onboardingPrefs.getBoolean(KEY_IS_ONBOARDING_SHOWN, false)

    fun getLoyaltyProgramCardState(): Int =
        sessionPrefs.getInt(KEY_LOYALTY_PROGRAM_CARD_STATE, 0)

    /**
     * Returns null when nothing was ever saved, which callers can tell apart from an empty saved
     * list. Stored names that match neither channel are dropped.
     */
    fun getNotificationSettings(): List<NotificationSetting>? =
        uncleanablePrefs.getStringSet(KEY_NOTIFICATION_SETTINGS, null)?.mapNotNull {
            when (it) {
                Notification.MOBILEPUSH.name -> {
                    NotificationSetting(Notification.MOBILEPUSH)
                }
                Notification.EMAIL.name -> {
                    NotificationSetting(Notification.EMAIL)
                }
                else -> null
            }
        }

    fun getPushToken(): String? = sessionPrefs.getString(KEY_PUSH_TOKEN, null)

    fun getRefreshToken(): String? =
        uncleanablePrefs.getString(KEY_REFRESH_TOKEN, null)

    /**
     * Falls back to defaultRefreshTokenExpTime when no expiry has been stored.
     */
    fun getRefreshTokenExpTime(): Long =
        uncleanablePrefs.getLong(KEY_REFRESH_TOKEN_EXP_TIME, defaultRefreshTokenExpTime)

    /**
     * Values go through a string set, so duplicate suggestions come back only once.
     */
    fun getSearchSuggestionsList(): List<String> =
        uncleanablePrefs.getStringSet(KEY_SEARCH_SUGGESTIONS_LIST, linkedSetOf())
            .orEmpty()
            .toList()

    // entries are stored as "index:bookId"; restore the saved order by index
    fun getViewedBookIds(): List<Int> =
        uncleanablePrefs.getStringSet(KEY_VIEWED_BOOK_IDS, emptySet())
            .orEmpty()
            .map {
                // With limit = 2 only the first colon splits the entry. Both halves must parse as
                // Int, so every stored entry must have the "index:value" form that
                // saveViewedBookIds writes.
                val (index, value) = it.split(":", limit = 2)
                Pair(index.toInt(), value)
            }
            .sortedBy { it.first }
            .map { it.second.toInt() }

    fun isSignedIn(): Boolean =
        sessionPrefs.getBoolean(KEY_IS_SIGNED_IN, false)

    /**
     * Does nothing when the response carries no token, so the stored tokens stay as they were.
     */
    fun saveAuthData(authData: AuthIssueAuthAttributes) {
        authData.token?.let { token ->
            saveTokens(token.toCredentials())
        }
    }

    /**
     * Only channel names are persisted, and duplicates collapse into one. getNotificationSettings
     * rebuilds each setting from its name alone.
     */
    fun saveNotificationSettings(notifications: List<NotificationSetting>) {
        uncleanablePrefs.edit()
            .putStringSet(
                KEY_NOTIFICATION_SETTINGS,
                notifications.map { it.channel.name }.toSet()
            ).apply()
    }

    fun saveSearchSuggestions(suggestionsList: List<String>) {
        uncleanablePrefs.edit()
            .putStringSet(KEY_SEARCH_SUGGESTIONS_LIST, suggestionsList.toMutableSet())
            .apply()
    }

    companion object {
        private const val DEFAULT_CITY_ID = "213"
        private const val DEFAULT_CITY_NAME = "Москва"
        private const val DEFAULT_COUNTRY_ID = "643"
        private const val DEFAULT_COUNTRY_ISO = "RU"
        private const val DEFAULT_COUNTRY_NAME = "Россия"

        /**
         * Used only as the fallback in getRefreshTokenExpTime.
         */
        private val defaultRefreshTokenExpTime = 2.daysInMillis()

        private const val KEY_ACCESS_TOKEN = "accessToken"
        private const val KEY_BONUS_CARD_NUMBER = "seldeNexNumber"
        private const val KEY_CITY_ID = "cityId"
        private const val KEY_CITY_NAME = "cityName"
        private const val KEY_COUNTRY_CODE_ISO = "countryCodeISO"
        private const val KEY_COUNTRY_ID = "countryId"
        private const val KEY_COUNTRY_NAME = "countryName"
        private const val KEY_DARK_MODE_SETTINGS = "dark_mode_settings"
        private const val KEY_IS_ONBOARDING_SHOWN = "isOnboardingShown"
        private const val KEY_IS_SIGNED_IN = "isSignedIn"
        private const val KEY_LOYALTY_PROGRAM_CARD_STATE = "loyaltyProgramCardState"
        private const val KEY_NOTIFICATION_SETTINGS = "notificationSettings"
        private const val KEY_PUSH_TOKEN = "pushToken"
        private const val KEY_REFRESH_TOKEN = "refreshToken"
        private const val KEY_REFRESH_TOKEN_EXP_TIME = "refreshTokenExpTime"
        private const val KEY_SEARCH_SUGGESTIONS_LIST = "searchSuggestionsList"
        private const val KEY_VIEWED_BOOK_IDS = "viewedBookIds"
        private const val KEY_USER_ID = "userId"

        /**
         * Only the constant name is persisted by saveDarkModeSettings. The constructor argument is
         * not kept as a property, so the stored value never depends on it.
         */
        enum class ThemeMode (value: String) {
            LIGHT("light"),
            SYSTEM("system")
        }
    }
}
