// Stand-in for AppMetrica's user profile io.appmetrica.analytics.profile.* (AppMetrica is not served
// by any registry here): the builder and custom string attribute the app calls only.
package io.appmetrica.analytics.profile

class UserProfileUpdate internal constructor(val key: String, val value: String?)

class StringAttribute internal constructor(private val key: String) {
    fun withValue(value: String?): UserProfileUpdate = UserProfileUpdate(key, value)
}

object Attribute {
    @JvmStatic
    fun customString(key: String): StringAttribute = StringAttribute(key)
}

/** The attributes set on the profile, by key; a later update of a key replaces the earlier one. */
class UserProfile private constructor(val attributes: Map<String, String?>) {

    class Builder internal constructor() {
        private val attributes = linkedMapOf<String, String?>()

        fun apply(update: UserProfileUpdate): Builder {
            attributes[update.key] = update.value
            return this
        }

        fun build(): UserProfile = UserProfile(attributes.toMap())
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
