/*
 * Reads and writes JwtToken field by field, so both the camelCase and snake_case spellings of each
 * key survive side by side. fromJson collects the values into locals in a single pass and builds
 * the token once the object closes. toJson emits the same eight keys in the same order. Every
 * field is optional: a missing key or a JSON null leaves the field null, and no key is required.
 */
package ru.cynetro.chitaigorod.data.remote.jwt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class JwtTokenJsonAdapter(moshi: Moshi) : JsonAdapter<JwtToken>() {

    /**
     * selectName returns a position in this list, so the branch numbers in fromJson depend on this
     * exact order.
     */
    private val options = JsonReader.Options.of(
        "accessToken", "access_token",
        "expiresIn", "exp_access_token",
        "refreshToken", "refresh_token",
        "tokenType", "exp_refresh_token"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "_accessToken")
    /**
     * The boxed Long type gives an adapter that returns null for a JSON null.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "_expiresIn")

    override fun fromJson(reader: JsonReader): JwtToken {
        reader.beginObject()

        var token: String? = null
        var token2: String? = null
        var tokenExpires: Long? = null
        var tokenExpiresAlternative: Long? = null
        var refreshToken: String? = null
        var refreshToken2: String? = null
        var tokenType: String? = null
        var refreshTokenExpires: Long? = null


        // A key seen twice keeps its last value, because each branch simply overwrites its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader)
                1 -> token2 = stringAdapter.fromJson(reader)
                2 -> tokenExpires = longAdapter.fromJson(reader)
                3 -> tokenExpiresAlternative = longAdapter.fromJson(reader)
                4 -> refreshToken = stringAdapter.fromJson(reader)
                5 -> refreshToken2 = stringAdapter.fromJson(reader)
                6 -> tokenType = stringAdapter.fromJson(reader)
                7 -> refreshTokenExpires = longAdapter.fromJson(reader)
                else -> {
                    // selectName does not consume an unknown name, so both the name and its value
                    // must be skipped before the loop continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return JwtToken(
            _accessToken = token,
            _access_token = token2,
            _expiresIn = tokenExpires,
            _expAccessToken = tokenExpiresAlternative,
            _refreshToken = refreshToken,
            _refresh_token = refreshToken2,
            _tokenType = tokenType,
            _expRefreshToken = refreshTokenExpires
        )

    }

    override fun toJson(writer: JsonWriter, value: JwtToken?) {
        if (value == null) {
            // A null token cannot be written directly; callers must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("accessToken")
        stringAdapter.toJson(writer, value._accessToken)

        writer.name("access_token")
        stringAdapter.toJson(writer, value._access_token)

        writer.name("expiresIn")
        longAdapter.toJson(writer, value._expiresIn)

        writer.name("exp_access_token")
        longAdapter.toJson(writer, value._expAccessToken)

        writer.name("refreshToken")
        stringAdapter.toJson(writer, value._refreshToken)

        writer.name("refresh_token")
        stringAdapter.toJson(writer, value._refresh_token)

        writer.name("tokenType")
        stringAdapter.toJson(writer, value._tokenType)

        writer.name("exp_refresh_token")
        longAdapter.toJson(writer, value._expRefreshToken)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "JwtToken" + ')'
    }
}
