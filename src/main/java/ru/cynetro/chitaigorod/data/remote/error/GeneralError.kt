package ru.cynetro.chitaigorod.data.remote.error

/**
 * Error type that passes its code, message and hash unchanged to ParsedError.
 */
class GeneralError(
    code: String,
    message: String,
    hash: String
) : ParsedError(code, message, hash)
