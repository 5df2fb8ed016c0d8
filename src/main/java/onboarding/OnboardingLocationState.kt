/*
 * Immutable onboarding location snapshot; starts unset with the shared default city and country.
 */
package onboarding

import ru.cynetro.chitaigorod.data.model.City
import ru.cynetro.chitaigorod.data.model.Country

data class OnboardingLocationState(
    val isLocationSet: Boolean = false,
    val city: City = defaultCity,
    val country: Country = defaultCountry
)
