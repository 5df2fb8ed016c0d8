/*
 * Declares a view model that adds no members to BaseViewModel.
 */
package loyaltysuccess

import app.ui.common.BaseViewModel

class LoyaltyRegistrationSuccessViewModel : BaseViewModel()
