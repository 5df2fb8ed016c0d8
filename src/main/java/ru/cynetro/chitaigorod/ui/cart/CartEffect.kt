package ru.cynetro.chitaigorod.ui.cart

import ru.cynetro.chitaigorod.data.model.Cart
import app.state.LoadResult
import app.cart2.StockStatus
import app.cart2.ValidationError

/**
 * One-off events from the cart logic to the screen. Objects carry no data, and data classes carry
 * what the dialog, progress or snackbar needs.
 */
internal sealed class CartEffect {

	/**
	 * Обновление корзины
	 */
	object RefreshCart : CartEffect()

	/**
	 * Показать диалог для авторизации
	 */
	data class NeedAuthDialog(val error: ValidationError) : CartEffect()

	/**
	 * Окно состояния прогресса
	 * и загрузки
	 */
	data class ProgressDialogState(val result: LoadResult<Cart>) : CartEffect()

	/**
	 * Проверка состояния корзины
	 */
	data class CartValidationState(val result: StockStatus) : CartEffect()

	/**
	 * Закрытие корзины
	 */
	object DismissCart : CartEffect()

	/**
	 * Очистка корзины
	 */
	object ClearCart : CartEffect()

	/**
	 * Показать диалог "слишком много
	 * закладок"
	 */
	data class TooMuchBookmarksDialog(val message: String) : CartEffect()

	/**
	 * Показ снекбара о возврате удаленного товара
	 */
	data class ShowReturnDeletedProductSnackbar(val product: CartListItem.CartProduct) : CartEffect()
}
