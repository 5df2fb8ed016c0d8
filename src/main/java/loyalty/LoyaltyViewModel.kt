/*
 * Gives a loyalty screen the card load state and the user's first name through LiveData.
 * fetchLoyaltyCard either asks the repository or posts an empty-card success itself. onCardLoaded
 * forwards each result, except that failures at cached versions 2 and 3 become the empty card.
 * loadUserName copies the first name from each successful user update.
 */
package loyalty

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.SeldeNexRepository
import app.repository.UserRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import ru.cynetro.chitaigorod.data.model.SeldeNex
import ru.cynetro.chitaigorod.data.model.LoyaltyProgramCard
import ru.cynetro.chitaigorod.data.model.User

class LoyaltyViewModel(
    private val seldeNexRepository: SeldeNexRepository,
    private val userRepository: UserRepository
) : BaseViewModel() {
    private val userName = MutableLiveData<String>()
    /**
     * Every write to this holder uses postValue, which LiveData accepts from any thread.
     */
    private val loyaltyCard = MutableLiveData<LoadResult<LoyaltyProgramCard>>()

    fun getLoyaltyCard(): LiveData<LoadResult<LoyaltyProgramCard>> = loyaltyCard

    /**
     * Returns the mutable holder itself, so callers can also set the name.
     */
    fun getUserName(): MutableLiveData<String> = userName

    /**
     * A cached version of 0, or a signed-out user, skips the request and posts an empty card
     * straight away.
     */
    fun fetchLoyaltyCard(isBig: Boolean) {
        // Read once and captured for onCardLoaded, so the failure fallback uses the version seen
        // when the request started.
        val bonusVersion = userRepository.getCachedVersion()
        if (userRepository.isSignedIn() && bonusVersion != 0) {
            seldeNexRepository.getLoyaltyProgramCard(isBig)
                .subscribeSingleWithBlock {
                    onCardLoaded(
                        bonusVersion = bonusVersion,
                        state = it
                    )
                }
        } else {
            // isAuth is false for a signed-out user and true for a signed-in user with version 0.
            loyaltyCard.postValue(
                LoadResult.Success(
                    data = LoyaltyProgramCard(
                        seldeNex = SeldeNex.NO_CARD,
                        isAuth = userRepository.isSignedIn()
                    )
                )
            )
        }
    }

    private fun onCardLoaded(bonusVersion: Int, state: LoadResult<LoyaltyProgramCard>) {
        when (state) {
            is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Success -> {
                // Initial and Loading are forwarded unchanged, like Success.
                loyaltyCard.postValue(state)
            }
            is LoadResult.Failure -> {
                // card versions 2 and 3 fall back to the empty card on failure
                if (bonusVersion in 2..3) {
                    loyaltyCard.postValue(
                        LoadResult.Success(
                            data = LoyaltyProgramCard(
                                seldeNex = SeldeNex.NO_CARD,
                                isAuth = userRepository.isSignedIn()
                            )
                        )
                    )
                } else {
                    // Other versions, for example 1 or 4, post the failure unchanged.
                    loyaltyCard.postValue(state)
                }
            }
        }
    }

    fun loadUserName() {
        userRepository.observeUserChanges()
            .subscribeFlowableWithBlock {
                onUserLoaded(it)
            }
    }

    private fun onUserLoaded(result: LoadResult<User>) {
        // Initial, Loading and Failure leave the current name untouched.
        when (result) {
            is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> {
            }
            is LoadResult.Success -> {
                // Unlike the card, this sets the value directly, which LiveData permits only on
                // the main thread.
                this.userName.value = result.data.firstName
            }
        }
    }
}
