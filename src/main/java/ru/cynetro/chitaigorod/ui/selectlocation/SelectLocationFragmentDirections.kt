/*
 * Supplies navigation actions with no arguments from the location selection screen to the country
 * list, the city list and onboarding. Each call wraps one navigation graph action id in a new
 * ActionOnlyNavDirections.
 */
package ru.cynetro.chitaigorod.ui.selectlocation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class SelectLocationFragmentDirections private constructor() {
    companion object {
        fun actionSelectLocationToCountry(): NavDirections =
            ActionOnlyNavDirections(R.id.action_selectLocation_to_country)

        fun actionSelectLocationToCity(): NavDirections =
            ActionOnlyNavDirections(R.id.action_selectLocation_to_city)

        fun actionSelectLocationToOnboarding(): NavDirections =
            ActionOnlyNavDirections(R.id.action_selectLocation_to_onboarding)
    }
}
