/*
 * Error type that passes its code, message and hash unchanged to ParsedError.
 */
package ru.cynetro.chitaigorod.data.remote.error

class HttpError(
  code: String,
  message: String,
  hash: String
) : ParsedError(code, message, hash)
