package ui.loyaltyargs

import app.ui.common.BaseViewModel

/**
 * Declares no members; all behaviour comes from BaseViewModel.
 */
class LoyaltyRegistrationSuccessFragmentDirections : BaseViewModel()
