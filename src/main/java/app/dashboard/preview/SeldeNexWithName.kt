/*
 * Pairs a loyalty program card with a user name as one immutable value, with generated equality,
 * copy and component functions.
 */
package app.dashboard.preview

import ru.cynetro.chitaigorod.data.model.LoyaltyProgramCard

data class SeldeNexWithName(
    val loyaltyProgram: LoyaltyProgramCard,
    val userName: String
)
