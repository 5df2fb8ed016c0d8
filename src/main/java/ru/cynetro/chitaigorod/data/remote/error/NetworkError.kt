package ru.cynetro.chitaigorod.data.remote.error

/**
 * Error type with no hash argument, so it takes ParsedError's default hash.
 */
class NetworkError(
    code: String,
    message: String
) : ParsedError(code, message)
