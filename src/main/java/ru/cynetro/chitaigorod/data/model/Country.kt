/*
 * Describes a country whose JSON may give its id and name under several keys. It resolves them
 * into one id and one name for list comparison and Parcel use.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Country(
        @Json(name = "country_id")
        val _countryId: Int?,
        @Json(name = "id")
        val _id: Int?,
        @Json(name = "country_code")
        val _countryCode: Int?,
        @Json(name = "country_name")
        val _countryName: String?,
        @Json(name = "name")
        val _name: String?,
        @Json(name = "country_code_iso")
        val codeISO: String?
) : Similarable<Country>, Parcelable {

    /**
     * The first non-null of country_id, id and country_code wins. For example, country_id null, id
     * 5 and country_code 643 give 5.
     */
    val id: Int?
        get() = _countryId ?: _id ?: _countryCode

    val name: String?
        get() = _countryName ?: _name

    companion object {

        const val COUNTRY_ID_RUSSIA_STR = "643"
        const val COUNTRY_ID_RUSSIA = 643
        const val COUNTRY_PHONE_CODE_RUSSIA = "7"
        const val COUNTRY_CODE_ISO_RUSSIA = "RU"
        const val COUNTRY_NAME_RUSSIA = "Россия"
        const val COUNTRY_HINT_RUSSIA = "+7 ___ ___-__-__"

        const val COUNTRY_FLAG_RUSSIA = "\uD83C\uDDF7\uD83C\uDDFA"
    }

    override fun areContentsTheSame(other: Country): Boolean = this == other

    /**
     * Items match by resolved id alone, so two countries with no id at all also count as the same
     * item.
     */
    override fun areItemsTheSame(other: Country): Boolean = id == other.id

}
