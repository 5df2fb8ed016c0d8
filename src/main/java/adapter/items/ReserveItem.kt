/*
 * Wraps a reserve as a list row that is matched as the same item by reserve id. Equal content
 * needs both the reserve's own areContentsTheSame and full equality, and equals and hashCode
 * delegate only to the wrapped reserve.
 */
package adapter.items

import ru.cynetro.chitaigorod.data.model.Reserve

class ReserveItem(val reserve: Reserve) : ListItem() {
    override fun areContentsTheSame(other: ListItem): Boolean {
        return when (other) {
            is ReserveItem -> {
                val isContentSame = reserve.areContentsTheSame(other.reserve)
                // Full equality is checked as well, so any differing field counts as changed
                // content even where areContentsTheSame would pass.
                val isFullSame = reserve == other.reserve
                isContentSame && isFullSame
            }
            else -> {
                false
            }
        }
    }

    override fun areItemsTheSame(other: ListItem): Boolean {
        return when (other) {
            is ReserveItem -> {
                reserve.id == other.reserve.id
            }
            else -> {
                false
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReserveItem) return false

        if (reserve != other.reserve) return false

        return true
    }

    override fun hashCode(): Int {
        return reserve.hashCode()
    }

    override fun toString(): String {
        return "ReserveWrapped(reserve=$reserve)"
    }


}
