/*
 * Renders an icon button that moves up the special offer detail fragment's navigation hierarchy
 * when tapped.
 */
package ru.cynetro.chitaigorod.ui.specialOfferDetail

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import specialoffer.SpecialOfferDetailComposables

class SpecialOfferBackButtonContent(private val fragment: SpecialOfferDetailFragment) {
    @Composable
    fun renderBackButton() {
        IconButton(
            onClick = { navigateBack(fragment) },
            content = SpecialOfferDetailComposables.base0IconContent,
        )
    }

    private fun navigateBack(fragment: SpecialOfferDetailFragment) {
        // navigateUp returns a Boolean that says whether navigation happened, and this code
        // ignores it.
        fragment.findNavController().navigateUp()
    }
}
