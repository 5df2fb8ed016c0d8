/*
 * Wraps one non-null string as an order's payment data.
 */
package ru.cynetro.chitaigorod.data.model.checkout.payment

data class OrderPayment(
    val data : String
)
