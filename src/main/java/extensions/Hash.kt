package extensions

import java.security.MessageDigest

/** The text's digest by the named algorithm (e.g. "SHA-256"), as lower-case hex of its UTF-8 bytes. */
fun String.hash(algorithm: String): String =
    MessageDigest.getInstance(algorithm)
        .digest(toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
