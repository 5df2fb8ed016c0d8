/*
 * Fetches the current user and publishes each load state through userLiveDataOut. It also keeps
 * the last successfully loaded user in user, so other code can read it directly without observing.
 */
package app.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.UserRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import ru.cynetro.chitaigorod.data.model.User

class UserViewModel(private val userRepository: UserRepository) : BaseViewModel() {
    /**
     * Written only by loadUser on success; a later failure keeps the previously loaded user.
     */
    var user: User? = null
        private set

    private val userLiveData = MutableLiveData<LoadResult<User>>()
    val userLiveDataOut: LiveData<LoadResult<User>>
        get() = userLiveData


    fun loadUser() {
        // Every state, including failures, is posted to observers; only a success changes user.
        userRepository.fetchUser().subscribeSingleWithBlock { result ->
            userLiveData.postValue(result)
            when (result) {
                is LoadResult.Loading, is LoadResult.Initial -> {
                }
                is LoadResult.Success -> {
                    user = result.data
                }
                is LoadResult.Failure -> {
                }
            }
        }
    }
}
