package listing

/**
 * The listing types a libra listing is opened with (LibraListingFragmentArgs.listingType, as the
 * deep links pass them).
 */
object LibraListingTypes {
    const val AUTHOR = "AUTHOR"
    const val PUBLISHER_SERIES = "PUBLISHER_SERIES"

    /**
     * An author's listing: its products carry the author's foreign-agent note.
     */
    fun isForeignAgentList(listingType: String): Boolean = listingType == AUTHOR
}
