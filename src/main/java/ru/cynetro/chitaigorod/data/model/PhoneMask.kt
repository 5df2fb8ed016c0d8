package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneMask(
    @Json(name = "code") val code: String,//основаня часть номера страны для автоподстановки
    @Json(name = "short_pattern") val shortPattern: String,//короткий паттерн номера страны (без кода страны)
    @Json(name = "full_pattern") val fullPattern: String,//полный паттерн номера страны
    @Json(name = "country_code") val countryCode: String,//международный код страны
    @Json(name = "country_name") val countryName: String?,//наименование страны (опционально)
    @Json(name = "hint") val hint: String,//пример заполнения
    @Json(name = "mask_icon") val maskIcon: String//ссылка на иконку флага
) {
    companion object {
        /**
         * Fallback mask. shortPattern is fullPattern without the "+7 " prefix. For example, "912
         * 345-67-89" matches shortPattern and "+7 912 345-67-89" matches fullPattern. Both require
         * the first digit after the code to be 9.
         */
        val RUSSIA = PhoneMask(
            code = "7",
            shortPattern = "9\\d\\d \\d{3}\\-\\d{2}\\-\\d{2}",
            fullPattern = "\\+7 9\\d\\d \\d{3}\\-\\d{2}\\-\\d{2}",
            countryCode = "RU",
            countryName = "Россия",
            hint = "+7 ___ ___-__-__",
            maskIcon = "https://www.bookstore.example/ig/img/flags/Icon_RU.svg"
        )
    }
}
