/*
 * Fallback country and city that prefill onboarding location state before loading.
 */
package onboarding

import ru.cynetro.chitaigorod.data.model.City
import ru.cynetro.chitaigorod.data.model.Country

val defaultCountry = Country(
    null,
    643,
    null,
    null,
    "Россия",
    "RU"
)

val defaultCity = City(
    "213",
    "Москва",
    null
)
