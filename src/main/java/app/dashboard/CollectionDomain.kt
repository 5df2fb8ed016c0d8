package app.dashboard

/**
 * One card of a dashboard article or collection block: the code it opens, its title, image and
 * annotation.
 */
data class CollectionDomain(
    val code: Int?,
    val title: String?,
    val image: String?,
    val annotation: String?
)
