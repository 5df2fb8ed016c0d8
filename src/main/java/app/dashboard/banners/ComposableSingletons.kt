/*
 * Holds fixed composable lambdas as shared instances: a shimmering rounded box for lazy list
 * items, a loyalty placeholder, and four LoyaltyBlock renderings with different cards. Each
 * LoyaltyBlock call passes an empty title, an empty address list and no-op callbacks, so the card
 * argument is the only thing that varies between them.
 */
package app.dashboard.banners

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.compose.shimmerEffect
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.SeldeNex
import ru.cynetro.chitaigorod.data.model.LoyaltyProgramCard

/**
 * Kotlin initializes each val of an object once, so every caller reuses the same lambda instance.
 */
internal object ComposableSingletons {

	/**
	 * The Int index is ignored, so every item is the same 210 by 100 dp box; clip comes before
	 * shimmerEffect so what that modifier draws stays within the 8 dp corners.
	 */
	val LambdaItem1: @Composable LazyItemScope.(Int) -> Unit = { _ ->
		Box(
			modifier = Modifier
				.width(210.dp)
				.height(100.dp)
				.clip(RoundedCornerShape(8.dp))
				.shimmerEffect(BaseChGTheme.colorScheme.base200)
		)
	}

	val LambdaContent4: @Composable () -> Unit = {
		LoyaltyPlaceholder()
	}

	/**
	 * Uses the NO_CARD value instead of building a card.
	 */
	val LambdaContent5: @Composable () -> Unit = {
		LoyaltyBlock(
			title = "",
			card = LoyaltyProgramCard.NO_CARD,
			addressList = emptyList(),
			onAddCardClick = { },
			onAddAddressEditClick = { },
			onAddAddressDeleteClick = { },
			onOpenAddressesList = { },
			onOpenPostListFirst = { },
			onOpenPostList = { _, _, _ -> },
		)
	}

	/**
	 * The card's SeldeNex has amount 300f and a nextBurnDescription text, with isOwner set to
	 * true.
	 */
	val LambdaContent6: @Composable () -> Unit = {
		LoyaltyBlock(
			title = "",
			card = LoyaltyProgramCard(
				seldeNex = SeldeNex(
					amount = 300f,
					nextBurnDescription = "04.10.23 сгорит 300 бонусов"
				),
				isOwner = true,
			),
			addressList = emptyList(),
			onAddCardClick = { },
			onAddAddressEditClick = { },
			onAddAddressDeleteClick = { },
			onOpenAddressesList = { },
			onOpenPostListFirst = { },
			onOpenPostList = { _, _, _ -> },
		)
	}

	/**
	 * Amount 1f and message 2, with no nextBurnDescription; LambdaContent8 differs only by message
	 * 3.
	 */
	val LambdaContent7: @Composable () -> Unit = {
		LoyaltyBlock(
			title = "",
			card = LoyaltyProgramCard(
				seldeNex = SeldeNex(
					amount = 1f,
					message = 2
				),
				isOwner = true,
			),
			addressList = emptyList(),
			onAddCardClick = { },
			onAddAddressEditClick = { },
			onAddAddressDeleteClick = { },
			onOpenAddressesList = { },
			onOpenPostListFirst = { },
			onOpenPostList = { _, _, _ -> },
		)
	}

	val LambdaContent8: @Composable () -> Unit = {
		// loyalty
		LoyaltyBlock(
			title = "",
			card = LoyaltyProgramCard(
				seldeNex = SeldeNex(
					amount = 1f,
					message = 3
				),
				isOwner = true,
			),
			addressList = emptyList(),
			onAddCardClick = { },
			onAddAddressEditClick = { },
			onAddAddressDeleteClick = { },
			onOpenAddressesList = { },
			onOpenPostListFirst = { },
			onOpenPostList = { _, _, _ -> },
		)
	}

}
