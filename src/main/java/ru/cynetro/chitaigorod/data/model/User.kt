/*
 * Holds a user profile read from JSON in which any field may be absent. It exposes non-null id,
 * group, email and phone that fall back to 0, guest and empty strings, while the underscored raw
 * fields keep the nulls for writing back.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "id")
    val _id: Int?,
    @Json(name = "group")
        val _group: Companion.GroupType?,
    @Json(name = "first_name")
    val firstName: String?,
    @Json(name = "second_name")
        val secondName: String?,
    @Json(name = "surname")
        val surname: String?,
    @Json(name = "email")
        val _email: String?,
    @Json(name = "phone")
        val _phone: String?,
    @Json(name = "city")
        val city: City?,
    @Json(name = "country")
        val country: Country?,
    @Json(name = "birth_date")
        val birthDate: String?,
    @Json(name = "card_status")
        val cardState: Int?
) {
    val id: Int get() = _id ?: 0
    val group: Companion.GroupType get() = _group ?: Companion.GroupType.guest
    val email: String get() = _email ?: ""
    val phone: String get() = _phone ?: ""
    /**
     * Declared in the body, so it is left out of the data class equals, hashCode, copy and
     * toString, and it starts false on every new instance.
     */
    var profileEditSign: Boolean = false

    /**
     * Empty strings count as present, so only a null name part makes this true.
     */
    val userFioIsUseless: Boolean
        get() {
            return firstName == null || secondName == null || surname == null
        }

    companion object {
        val EMPTY: User =
            User(-22, null, null, null, null, null, null, null, null, null, 0)

        enum class GroupType {
            @Json(name = "authorized")
            authorized,

            @Json(name = "guest")
            guest
        }
    }
}
