/*
 * Embeds the loyalty program fragment inside the cart list as a rounded, shadowed box, hosted
 * through the cart fragment's parent fragment manager.
 */
package ru.cynetro.chitaigorod.ui.cart

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.ui.loyaltyProgram.LoyaltyProgramFragment

class LoyaltyProgramItem(private val fragment: CartFragment) {
    @Composable
    fun LazyItemScope.renderContent() {
        // The padding sits between the clip and the shadow. This leaves room so the shadow around
        // the inner area is not cut off by the outer 4dp clip.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .padding(horizontal = 32.dp, vertical = 16.dp)
                .shadow(
                    elevation = 2.dp,
                    shape = RoundedCornerShape(16.dp),
                )
        ) {
            fragment.renderHost(modifier = Modifier.fillMaxWidth(), fragment.parentFragmentManager) {
                // A new LoyaltyProgramFragment instance is created on each call of this lambda.
                add(it, LoyaltyProgramFragment())
            }
        }
    }
}
