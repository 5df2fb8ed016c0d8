/*
 * A callback that opens the feedback screen with a pre-filled question text about a failure to
 * issue the bonus card. It navigates by raw destination id with a bundle argument.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import ru.chitaigorod.mobile.R

internal class FeedbackNavigationAction(
    private val fragment: DashboardFragmentV2,
) : () -> Unit {

    override fun invoke() {
        fragment.findNavController().navigate(
            R.id.action_global_to_feedbackFragment,
            bundleOf(
                "questionText" to "При выпуске бонусной карты произошёл сбой и вместо карты отображается сообщение «не смогли выпустить карту»"
            )
        )
    }
}
