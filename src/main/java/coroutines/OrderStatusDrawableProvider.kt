package coroutines

import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import app.extensions.isTrue
import app.extensions.ColorResolver
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.Order

/**
 * Используется для получения drawable на основе статуса заказа.
 *
 * @see [Order].
 */
class OrderStatusDrawableProvider {

    /**
     * Список drawable-ов, из которого случайно выбирается drawable для недоставленного заказа.
     */
    private val drawableIds: List<Int> = listOf(
        R.drawable.ic_status_reserved,
        R.drawable.ic_status_sent,
        R.drawable.ic_status_arrived
    )

    /**
     * Непосредственный id drawable-а при определении конечного статуса.
     */
    private val defaultDrawableId: Int = R.drawable.ic_status_delivered

    /**
     * Получает на основе статуса заказа нужный [Drawable].
     *
     * @param resources ресурсы, необходимые для получения и окраски [Drawable].
     * @return [Drawable] ресурс, имеющий определённый цвет [R.color.gray_darker].
     */
    fun getOrderStatusDrawable(resources: Resources, order: Order): Drawable? {
        // Orders that are not delivered get a random icon on every call, so rebinding the same
        // order can change its icon.
        val drawableId = if (order.status?.isDelivered().isTrue()) defaultDrawableId else drawableIds.random()
        // mutate() keeps the colour filter off other drawables loaded from the same resource; a
        // missing resource returns null.
        return ResourcesCompat.getDrawable(resources, drawableId, null)?.mutate()?.apply {
            setColorFilter(ColorResolver.resolveColor(resources, R.color.gray_darker), PorterDuff.Mode.SRC_IN)
        }
    }
}
