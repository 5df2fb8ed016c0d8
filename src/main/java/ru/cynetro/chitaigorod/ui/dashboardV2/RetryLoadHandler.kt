/*
 * Reloads the home view model, then logs an error-retry event; ErrorContentComposable gives it to
 * ErrorScreen as the retry action.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

class RetryLoadHandler(
    private val fragment: DashboardFragmentV2,
) : () -> Unit {
    override fun invoke() {
        DashboardFragmentV2.getHomeViewModelOf(fragment).reload()
        fragment.analytics().trackErrorRetry()
    }
}
