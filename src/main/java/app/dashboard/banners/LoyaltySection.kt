/*
 * Renders the dashboard's loyalty section: a loyalty program card plus a horizontal row of
 * navigation cards, or a shimmering skeleton while data loads. LoyaltyBlock splits the incoming
 * buttons into the CARD-type entry and the rest. The CARD entry only decides whether the loyalty
 * card appears, and the rest become nav cards. Depending on the card state, the loyalty card
 * either scrolls inside the row through ButtonsRow, optionally under a greeting, or sits above a
 * separate row. Each nav card click is forwarded with its position in the filtered list and a flag
 * whose value depends on which layout is shown.
 */
package app.dashboard.banners

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.compose.shimmerEffect
import app.repository.DashboardRepository
import app.typography.appTypography
import app.typography.heading
import app.ui.components.TopNavCardSkeleton
import loyalty.compose.LoyaltyProgramCardView
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.LoyaltyProgramCard
import ru.cynetro.chitaigorod.data.model.LoyaltyProgramCardState
import ru.cynetro.chitaigorod.data.remote.response.DashboardBlock

/**
 * Chooses between two layouts. When a CARD button exists and the card state is HAS_CARD,
 * CARD_CREATING or CARD_ERROR_CREATING, the card scrolls together with the nav cards. In every
 * other case the card is stacked above the row, and only if a CARD button exists.
 */
@Composable
fun LoyaltyBlock(
    userName: String,
    loyaltyProgramCard: LoyaltyProgramCard,
    buttons: List<DashboardRepository.NavigationButtonDomain>,
    onWriteFeedback: () -> Unit,
    moreAboutBonusProgram: () -> Unit,
    showSignInScreen: () -> Unit,
    createSeldeNex: () -> Unit,
    openSeldeNex: () -> Unit,
    onTopNavCardClick: (button: DashboardRepository.NavigationButtonDomain, index: Int, isSeldeNexUnauthorized: Boolean) -> Unit
) {
    Spacer(modifier = Modifier.height(16.dp))
    // Only the first CARD entry is looked at, and only as a presence test; its own data is never
    // rendered.
    val mainBtnCard = buttons.firstOrNull { it.type == DashboardBlock.ActionsType.CARD }
    // toMutableList makes a copy, so the caller's list is left untouched, and removeIf drops every
    // CARD entry, not just the first. Indices sent to onTopNavCardClick refer to this filtered
    // list: for [A, CARD, B], B is reported as index 1.
    buttons.toMutableList().apply { removeIf { it.type == DashboardBlock.ActionsType.CARD } }.also { buttonsWoBonus ->
        if (mainBtnCard != null && (loyaltyProgramCard.state == LoyaltyProgramCardState.HAS_CARD || loyaltyProgramCard.state == LoyaltyProgramCardState.CARD_CREATING ||
                    loyaltyProgramCard.state == LoyaltyProgramCardState.CARD_ERROR_CREATING)
        ) {
            // An empty name skips the greeting and background image, leaving only the row.
            if (userName.isNotEmpty()) {
                // TopEnd alignment places the image at the top end, drawn beneath the text column
                // that follows it.
                Box(contentAlignment = Alignment.TopEnd) {
                    Image(
                        painter = painterResource(id = R.drawable.bg_loyalty_with_user_name),
                        contentDescription = "",
                        modifier = Modifier.padding(end = 16.dp)
                    )
                    Column {
                        // The name fills both format arguments of loyalty_welcome. The 115dp end
                        // padding keeps the text clear of the image area, and long names are cut
                        // to two lines with an ellipsis.
                        Text(
                            text = stringResource(R.string.loyalty_welcome, userName, userName),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, top = 12.dp, end = 115.dp, bottom = 16.dp),
                            color = BaseChGTheme.colorScheme.base1000,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = appTypography.heading
                        )
                        ButtonsRow(
                            loyaltyProgramCard,
                            buttonsWoBonus,
                            onWriteFeedback,
                            moreAboutBonusProgram,
                            showSignInScreen,
                            createSeldeNex,
                            openSeldeNex,
                            onTopNavCardClick
                        )
                    }
                }
            } else {
                ButtonsRow(
                    loyaltyProgramCard,
                    buttonsWoBonus,
                    onWriteFeedback,
                    moreAboutBonusProgram,
                    showSignInScreen,
                    createSeldeNex,
                    openSeldeNex,
                    onTopNavCardClick
                )
            }
        } else {
            Column {
                val cardModifier = Modifier
                    .padding(horizontal = 16.dp)
                // Without a CARD button the loyalty card is left out entirely and only the nav
                // cards remain.
                if (mainBtnCard != null) {
                    LoyaltyProgramCardView(
                        modifier = cardModifier,
                        data = loyaltyProgramCard,
                        onWriteFeedback = onWriteFeedback,
                        moreAboutBonusProgram = moreAboutBonusProgram,
                        showSignInScreen = showSignInScreen,
                        createSeldeNex = createSeldeNex,
                        openSeldeNex = openSeldeNex
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // In this layout the flag passed to onTopNavCardClick is always false, whereas
                    // ButtonsRow always passes true.
                    itemsIndexed(buttonsWoBonus) { index, cardData ->
                        topNavCard(
                            button = cardData,
                            onTopNavCardClick = {
                                onTopNavCardClick(cardData, index, false)
                            }
                        )
                    }
                }
            }
        }
    }
}


@Composable
fun LoyaltyPlaceholder() {
    // Follows the loaded layout's shape: a heading-sized bar followed by a row of card skeletons,
    // all on the accent background.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = BaseChGTheme.colorScheme.bgFlatAccent)
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // A 176 by 20dp bar clipped to a full pill, since the 100dp corner radius exceeds half its
        // height.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .width(176.dp)
                .height(20.dp)
                .clip(RoundedCornerShape(100.dp))
                .shimmerEffect(BaseChGTheme.colorScheme.base200)
        )
        Spacer(modifier = Modifier.height(16.dp))
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            addSpacerItems(this)
        }
    }
}

// Five skeleton cards shown while the buttons are loading.
private fun addSpacerItems(lazyListScope: LazyListScope) {
    lazyListScope.items(5) {
        TopNavCardSkeleton()
    }
}

/**
 * Places the loyalty card as the first item of a single scrolling row, followed by the nav cards.
 */
@Composable
private fun ButtonsRow(
    data: LoyaltyProgramCard,
    buttons: List<DashboardRepository.NavigationButtonDomain>,
    onWriteFeedback: () -> Unit,
    moreAboutBonusProgram: () -> Unit,
    showSignInScreen: () -> Unit,
    createSeldeNex: () -> Unit,
    openSeldeNex: () -> Unit,
    onTopNavCardClick: (button: DashboardRepository.NavigationButtonDomain, index: Int, isSeldeNexUnauthorized: Boolean) -> Unit
) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        item {
            // This padding adds to the row's 16dp content padding, so the card starts 32dp from
            // the row edge. The gap to the first nav card is 24dp, made of the 16dp end padding
            // plus the 8dp spacing.
            LoyaltyProgramCardView(
                modifier = Modifier.padding(horizontal = 16.dp),
                data = data,
                onWriteFeedback = onWriteFeedback,
                moreAboutBonusProgram = moreAboutBonusProgram,
                showSignInScreen = showSignInScreen,
                createSeldeNex = createSeldeNex,
                openSeldeNex = openSeldeNex
            )
        }
        // itemsIndexed counts from zero over the buttons alone, so the card item is not included
        // in the index, and every click here reports true for isSeldeNexUnauthorized.
        itemsIndexed(buttons) { index, cardData ->
            topNavCard(button = cardData,
                onTopNavCardClick = {
                    onTopNavCardClick(cardData, index, true)
                })
        }
    }
}
