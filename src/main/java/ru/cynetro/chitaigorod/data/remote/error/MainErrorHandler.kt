/*
 * Converts any throwable into a ParsedError and reports its code and message to analytics under
 * the name "error". A GeneralError that carries the not-authorized code also starts a logout, but
 * only while a user is signed in. The methods are synchronized on the handler instance, so
 * concurrent calls run one at a time. The logout itself runs later, after subscribe, and not
 * inside the lock.
 */
package ru.cynetro.chitaigorod.data.remote.error

import analytics2.AppAnalyticsManager
import app.repository.ResourcesRepository
import app.repository.UserRepository
import app.extensions.toParsedError
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import ru.cynetro.chitaigorod.ui.main.MainActivity
import tracking.ActivityTracker

class MainErrorHandler(
    private val userRepository: UserRepository,
    private val resourcesRepository: ResourcesRepository,
    private val analyticsManager: AppAnalyticsManager
) {

    /**
     * Does nothing when no user is signed in. The retry dialog is shown only when MainActivity is
     * the activity in front.
     */
    @Synchronized
    private fun authRequestErrorHandler() {
        if (userRepository.isSignedIn()) {
            userRepository
                    .logoutUser()
                    .doOnSubscribe {
                        Thread.currentThread().name
                        (ActivityTracker.current() as? MainActivity)?.showRetryDialog()
                    }
                    .applySingleSchedulers()
                    .subscribe()
        }
    }

    @Synchronized
    private fun newVersionRequestErrorHandler() {
    }

    @Synchronized
    fun handleError(throwable: Throwable): ParsedError {
        // The analytics event is sent for every error, before the code is checked.
        val e = throwable.toParsedError().also {
            analyticsManager.trackPayload(
                    name = "error",
                    payload = mapOf(
                            "code" to it.code.toString(),
                            "message" to it.message.orEmpty()
                    )
            )
        }

        // Only GeneralError is checked, so HttpError or NetworkError with the same code never logs
        // the user out.
        if (e is GeneralError && e.code == ApiErrorCode.NOT_AUTHORIZED_REQUEST_ERROR.code) {
            authRequestErrorHandler()
        }

        return e
    }
}
