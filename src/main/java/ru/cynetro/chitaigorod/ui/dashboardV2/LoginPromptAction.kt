/*
 * A callback for the sign-in or register prompt. It logs the click, then asks the host activity to
 * open authorization. The fragment must be hosted by MainActivity, because of the cast.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import ru.cynetro.chitaigorod.ui.main.MainActivity

internal class LoginPromptAction(
    private val fragment: DashboardFragmentV2,
) : () -> Unit {

    override fun invoke() {
        fragment.analytics.trackButtonClick(
            fragment.screenName,
            "Войти или зарегистрироваться"
        )
        (fragment.activity as MainActivity).openAuthorization()
    }
}
