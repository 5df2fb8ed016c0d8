/*
 * Converts AuthData to and from a JSON object with Moshi, delegating token and user to the
 * JwtToken and User adapters from the same Moshi instance and the flag to a boxed Boolean adapter.
 * fromJson starts every property at null, fills each one whose name it recognises and skips the
 * rest. As a result, a missing field and an explicit null look the same in the result. toJson
 * writes all three names in a fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.cynetro.chitaigorod.data.model.User
import ru.cynetro.chitaigorod.data.remote.jwt.JwtToken

class AuthDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", "user", "profile_edit_sign")

    /**
     * Whatever adapter this Moshi instance supplies for JwtToken is the one that parses the token
     * field.
     */
    private val nullableJwtTokenAdapter: JsonAdapter<JwtToken?> = moshi.adapter(JwtToken::class.java,
        emptySet(), "token")

    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java,
        emptySet(), "user")

    /**
     * The boxed Boolean type lets a JSON null become null instead of failing as a primitive
     * boolean would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "profileEditSign")

    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("AuthData").append(')')
        }

    override fun fromJson(reader: JsonReader): AuthData {
        var token: JwtToken? = null
        var user: User? = null
        var profileEditSign: Boolean? = null
        reader.beginObject()
        while(reader.hasNext()) {
            // Branch indexes follow the name order in options: 0 token, 1 user, 2
            // profile_edit_sign.
            when (reader.selectName(options)) {
                0 -> token = nullableJwtTokenAdapter.fromJson(reader)
                1 -> user = nullableUserAdapter.fromJson(reader)
                2 -> profileEditSign = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AuthData(
            token = token,
            user = user,
            profileEditSign = profileEditSign
        )
    }

    override fun toJson(writer: JsonWriter, value_: AuthData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        nullableJwtTokenAdapter.toJson(writer, value_.token)
        writer.name("user")
        nullableUserAdapter.toJson(writer, value_.user)
        writer.name("profile_edit_sign")
        nullableBooleanAdapter.toJson(writer, value_.profileEditSign)
        writer.endObject()
    }
}
