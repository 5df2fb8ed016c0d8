package ru.cynetro.chitaigorod.data.remote.response

/**
 * Has no fields or members, so instances carry no state.
 */
class Empty
