/*
 * Immutable landing-screen state: starts loading, with no error and no bad-card-status dialog.
 */
package briroren

data class BriroRenLandingState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val isBadCardStatusDialogShown: Boolean = false
)
