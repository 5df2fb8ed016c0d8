/*
 * Supplies phone masks keyed by string codes and falls back to a fixed built-in table when the
 * server request fails.
 */
package app.repository

import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.PhoneMask
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler

public class PhoneMaskLoader(apiService: ChitaiGorodApiService, mainErrorHandler: MainErrorHandler) : BaseRepository(mainErrorHandler = mainErrorHandler) {
    public companion object {
        /**
         * Fallback table used by loadPhoneMasks, with three entries; each gives a dialing prefix,
         * number patterns, a country, an input template and a flag image path.
         */
        public val phoneMasks: Map<String, PhoneMask> = mapOf(
            "112" to PhoneMask("375", "[1234]\\d \\d{3}\\-\\d{2}\\-\\d{2}", "\\+375 [1234]\\d \\d{3}\\-\\d{2}\\-\\d{2}", "BY", "Беларусь", "+375 __ ___-__-__", "/ig/img/flags/Icon_RB.svg"),
            "398" to PhoneMask("7", "[3678]\\d\\d \\d{3}\\-\\d{2}\\-\\d{2}", "\\+7 [3678]\\d\\d \\d{3}\\-\\d{2}\\-\\d{2}", "KZ", "Казахстан", "+7 ___ ___-__-__", "/ig/img/flags/Icon_KZ.svg"),
            "643" to PhoneMask("7", "9\\d\\d \\d{3}\\-\\d{2}\\-\\d{2}", "\\+7 9\\d\\d \\d{3}\\-\\d{2}\\-\\d{2}", "RU", "Россия", "+7 ___ ___-__-__", "/ig/img/flags/Icon_RU.svg")
        )
    }

    private val apiService: ChitaiGorodApiService = apiService

    private val mainErrorHandler: MainErrorHandler = mainErrorHandler

    public fun loadPhoneMasks(): Single<Map<String, PhoneMask>> {
        // Any error from the request, not only a network error, is replaced by the built-in table,
        // so this Single does not fail because of the request.
        return executeRequest(apiService.getPhoneMasks()).onErrorResumeNext { Single.just<Map<String, PhoneMask>>(phoneMasks) }
    }
}
