package loyalty.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.state.LoadResult
import ru.cynetro.chitaigorod.data.model.LoyaltyProgramCard
import ru.cynetro.chitaigorod.ui.views.LoyaltyProgramCardView as LoyaltyProgramCardViewFlipper

/**
 * The loyalty card view in a composition: it shows data, and its buttons lead to sign-in, card
 * creation, the card itself and the bonus programme; retry asks for feedback.
 */
@Composable
fun LoyaltyProgramCardView(
    modifier: Modifier = Modifier,
    data: LoyaltyProgramCard,
    onWriteFeedback: () -> Unit,
    moreAboutBonusProgram: () -> Unit,
    showSignInScreen: () -> Unit,
    createSeldeNex: () -> Unit,
    openSeldeNex: () -> Unit,
) {
    AndroidView(
        modifier = modifier,
        factory = { context -> LoyaltyProgramCardViewFlipper(context, null) },
        update = { view ->
            view.setOnBonusesViewInteractionListener(object : LoyaltyProgramCardViewFlipper.BonusesViewInteractionListener {
                override fun onRetryClick() = onWriteFeedback()
                override fun onCardTap() = openSeldeNex()
                override fun onCardPressed() = Unit
                override fun onLoginClick() = showSignInScreen()
                override fun onCreateCardClick() = createSeldeNex()
                override fun onBonusesClick() = moreAboutBonusProgram()
            })
            view.setStateFromResult(LoadResult.Success(data))
        },
    )
}
