package ru.cynetro.chitaigorod.ui.constructor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.image2.showImage
import app.ui.components.ProductCarouselSection
import modifiers.trackVisibility
import app.product.dialog.ProductActionNavigator
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageBackground
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageShelfOfProductId
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductState
import app.constructor.ConstructorPageViewModel

class ConstructorFragment : BaseComposableFragment() {

  private val events = ProductActionNavigator<ConstructorPageViewModel>()

  @Composable
  fun showProductShelf(
    state: ConstructorState,
    constructorPageId: String,
    constructorShelfOfProductId: ConstructorPageShelfOfProductId,
    onProductActionClick: (ProductAction) -> Unit,
    onProductBookmarkClick: (ProductState) -> Unit,
    onProductClick: (ProductStateful, String, Int, Int) -> Unit,
  ) {
    // A shelf without a product id renders nothing, not even its spacer.
    if (constructorShelfOfProductId.productId != null) {
      val shelfProductIds: List<ProductStateful> =
        state.shelfIdsProductList[constructorPageId] ?: emptyList()
      // Index comes from list equality, so a shelf whose products equal an earlier shelf's gets
      // that earlier index. The same index keys analytics and product callbacks.
      val shelfProductIndex: Int =
        state.shelfIdsProductList.values.indexOf(shelfProductIds)
      // A missing or empty header text both become an empty title.
      val listTitle: String =
        constructorShelfOfProductId.header?.text?.takeIf { it.isNotEmpty() } ?: ""

      // An unknown page id yields an empty list, so the spacer and carousel are skipped.
      if (shelfProductIds.isNotEmpty()) {
        Spacer(
          modifier = Modifier.height(
            state.getBlockHeight(constructorPageId)
          )
        )
        // The modifier chain exists only to be handed to the carousel through also. Visibility
        // tracking is attached only until the shelf's index is in shelfAnalyticsSend.
        Modifier
          .then(
            // Shelves already reported are no longer tracked for visibility
            if (state.shelfAnalyticsSend.contains(shelfProductIndex)) {
              Modifier
            } else {
              // Screen height in pixels for the visibility tracker, e.g. 800dp at density 2.75
              // gives 2200px.
              val screenHeightPx = with(LocalDensity.current) {
                LocalConfiguration.current.screenHeightDp.dp.toPx()
              }
              Modifier
                .trackVisibility(screenHeightPx) { isVisible ->
                  onShelfLoadSuccess(
                    shelfProductIndex,
                    shelfProductIds,
                    listTitle,
                    isVisible
                  )
                }
            }
          )
          .also { modifier ->
            ProductCarouselSection(
              modifier = modifier,
              context = requireContext(),
              products = shelfProductIds,
              title = listTitle,
              isDarkTheme = isDarkTheme(),
              actionButton = constructorShelfOfProductId.header?.link != null,
              adjustBottom = false,
              onCardAction = {
                onShelfHeaderClick(state, constructorShelfOfProductId)
              },
              onProductAction = {
                onShelfProductAction(shelfProductIndex, listTitle, onProductActionClick, it)
              },
              onProductBookmarkClick = {
                onShelfProductBookmark(listTitle, shelfProductIndex, onProductBookmarkClick, it)
              },
              onProductClick = remember(onProductClick, listTitle, shelfProductIndex) {
                { productStateful, index ->
                  onShelfProductClick(onProductClick, listTitle, shelfProductIndex, productStateful, index)
                }
              },
              onProductSizeSettingsClick = { noOpCallback() }
            )
          }
      }
    }
  }


  @Composable
  fun showPageBackground(
    constructorPage: ConstructorPageBackground,
    state: ConstructorState,
    constructorPageId: String,
  ) {

    // Missing opacity means fully opaque.
    val backgroundColor = BaseChGTheme.getColorByName(
      constructorPage.backgroundColor?.tone ?: ""
    ).copy(
      alpha = constructorPage.backgroundColor?.opacity ?: 1.0f
    )

    Spacer(
      modifier = Modifier.height(
        state.getBlockHeight(constructorPageId)
      )
    )

    // Padding comes before background, so the colour is inset 16dp on each side and the link area
    // matches it.
    Box(
      modifier = Modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth()
        .background(color = backgroundColor)
        .then(
          linkModifier(
            state,
            constructorPage.link?.linkType,
            constructorPage.link?.link.orEmpty(),
            constructorPage.link?.page.orEmpty()
          )
        ),
      contentAlignment = Alignment.Center
    ) {
      // The image is drawn first, so the text column is layered over it, both centred in the box.
      if (constructorPage.imageAdaptive != null) {
        showImage(
          Modifier.fillMaxWidth(),
          state.getFilePath(constructorPage.imageAdaptive),
          null,
          listener = {
            ignoreFlag(it)
          },
        )
      }
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .padding(20.dp)
      ) {
        constructorPage.header?.let {
          Text(
            text = it.text.orEmpty(),
            color = BaseChGTheme.getColorByName(
              it.font?.color?.tone ?: ""
            ).copy(
              alpha = it.font?.color?.opacity ?: 1.0f
            ),
            modifier = Modifier.fillMaxWidth(),
            fontSize = (it.font?.size ?: 0).sp,
            fontWeight = FontWeight.Bold,
            textAlign = textAlign(constructorPage.textAlign)
          )
        }
        constructorPage.subheader?.let {
          // Unlike the header, a subheader with null or empty text is not drawn.
          if (!it.text.isNullOrEmpty()) {
            // The 8dp gap is added only when both header and subheader have text.
            if (!constructorPage.header?.text.isNullOrEmpty()) {
              Spacer(modifier = Modifier.height(8.dp))
            }
            Text(
              text = it.text.orEmpty(),
              color = BaseChGTheme.getColorByName(
                it.font?.color?.tone ?: ""
              ).copy(
                alpha = it.font?.color?.opacity ?: 1.0f
              ),
              modifier = Modifier.fillMaxWidth(),
              fontSize = (it.font?.size ?: 0).sp,
              textAlign = textAlign(constructorPage.textAlign)
            )
          }
        }
      }
    }
  }

  companion object
}
