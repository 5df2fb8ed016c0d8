/*
 * Lists the three order kinds, whose constant names are written in lowercase.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

enum class OrderType {
    order, preorder, certificate
}
