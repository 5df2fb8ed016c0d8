/*
 * Defines the messages the order detail screen can show; the only subtype is a snackbar carrying
 * text and a brand color, with value equality written by hand.
 */
package ru.cynetro.chitaigorod.ui.orderDetail

import app.ui.components.BrandColor

sealed class OrderDetailMessage {

    class InformationSnackbarMessage(
        val message: String,
        val color: BrandColor
    ) : OrderDetailMessage() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InformationSnackbarMessage) return false

            if (message != other.message) return false
            if (color != other.color) return false

            return true
        }

        /**
         * Combines message then color with multiplier 31, matching the fields equals compares, so
         * equal messages hash alike.
         */
        override fun hashCode(): Int {
            var result = message.hashCode()
            result = 31 * result + color.hashCode()
            return result
        }

        override fun toString(): String {
            return "InformationSnackbar(message=$message, color=$color)"
        }
    }
}
