package ru.cynetro.chitaigorod.data.db.entities

import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import ru.cynetro.chitaigorod.data.model.User

/**
 * Holds a user as its id plus the whole user serialized by Gson into body.
 */
class UserEntity(val id: Int, val body: String) {

    companion object {
        /**
         * toUser parses body back with Gson, the same library used here.
         */
        fun fromUser(user: User): UserEntity {
            return UserEntity(user.id, Gson().toJson(user))
        }
    }

    // The Moshi result is not used; the returned user always comes from Gson.
    @OptIn(ExperimentalStdlibApi::class)
    fun toUser(): User {
        val moshi = Moshi.Builder().build()
        val user = moshi.adapter<User>().fromJson(body)
        return Gson().fromJson(body, User::class.java)
    }
}
