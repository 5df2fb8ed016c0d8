package extensions

/**
 * Appends the separator between two joined phrases (a space) and returns the same builder, so
 * calls chain.
 */
fun StringBuilder.appendSeparator(): StringBuilder = append(' ')
