/*
 * Marks whether any cart product is in preorder.
 */
package ru.cynetro.chitaigorod.ui.cart

enum class PreorderStatus {
    HAS_PREORDER,
    OK
}
