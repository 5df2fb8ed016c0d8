package extensions

import app.extensions.formatDate
import java.util.Date

/**
 * The date with the time of day, e.g. "05.03.2026 14:30", in the default locale.
 */
fun Date.toFormattedDateTime(): String = formatDate("dd.MM.yyyy HH:mm")
