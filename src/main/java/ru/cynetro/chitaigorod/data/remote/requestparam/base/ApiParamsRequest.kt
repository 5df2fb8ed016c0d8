/*
 * Generic wrapper holding one optional payload of type T, null by default.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam.base

data class ApiParamsRequest<T>(
    val data: T?=null
)
