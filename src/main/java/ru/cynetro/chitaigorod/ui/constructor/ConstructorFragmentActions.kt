package ru.cynetro.chitaigorod.ui.constructor

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class ConstructorFragmentActions {
    /**
     * Private NavDirections that carries one string argument. Callers reach it only through
     * toFilters, so they see nothing but the NavDirections interface.
     */
    private class ToConstructorFiltersAction(
        private val filtersSuffix: String,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_constructorFragment_to_constructorFilters
        /**
         * Builds a new Bundle on every read and stores the suffix under the key "filtersSuffix".
         * The destination must read that same key.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("filtersSuffix", this.filtersSuffix)
                return result
            }

        /**
         * Equality depends on filtersSuffix alone, and hashCode below hashes only that field. Two
         * actions with the same suffix therefore compare equal and hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false
            other as ToConstructorFiltersAction
            if (filtersSuffix != other.filtersSuffix) return false
            return true
        }

        override fun hashCode(): Int {
            var result = filtersSuffix.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionConstructorFragmentToConstructorFilters(filtersSuffix=$filtersSuffix)"
        }
    }

    companion object ConstructorFiltersActionFactory { 
        /**
         * Only entry point for this action. The suffix passes through unchanged into the argument
         * Bundle.
         */
        fun toFilters(filtersSuffix: String): NavDirections = ToConstructorFiltersAction(filtersSuffix)
    }

}
