/*
 * User cache contract whose reader streams a list, and where replaceUser clears all entries before
 * saving the given user.
 */
package data.cache

import io.reactivex.Flowable
import ru.cynetro.chitaigorod.data.db.entities.UserEntity

interface UserCache {
    fun saveUser(user: UserEntity)
    fun removeUser(user: UserEntity)
    fun clear()
    fun getUser(): Flowable<List<UserEntity>>

    fun replaceUser(user: UserEntity){
        clear()
        saveUser(user)
    }
}
