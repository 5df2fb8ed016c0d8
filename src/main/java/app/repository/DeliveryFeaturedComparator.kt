/*
 * Orders delivery points by the ordinal of their featured value, smallest first, and puts points
 * with no featured value last.
 */
package app.repository

import ru.cynetro.chitaigorod.data.model.DeliveryPointInfo
import java.util.Comparator

class DeliveryFeaturedComparator<T> : Comparator<T> {

    override fun compare(lhs: T, rhs: T): Int {
        // These casts throw ClassCastException for any element that is not a DeliveryPointInfo.
        lhs as DeliveryPointInfo
        rhs as DeliveryPointInfo

        val lhsFeatured = lhs.featured?.ordinal ?: Int.MAX_VALUE
        val rhsFeatured = rhs.featured?.ordinal ?: Int.MAX_VALUE
        return compareValues(lhsFeatured, rhsFeatured)
    }
}
