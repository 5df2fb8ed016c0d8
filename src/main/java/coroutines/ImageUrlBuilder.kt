/*
 * Builds an image URL for a path at a requested size. An explicit width and height are used only
 * when both are non-zero. Otherwise the screen size picks one of three square buckets. A
 * non-production constructor request puts the size in the path on the test host; all other
 * requests use the production host with the size as query parameters.
 */
package coroutines

class ImageUrlBuilder {
    companion object {
        private const val TEST_IMG_DOMEN = "https://cdn.staging-media.example"
        private const val PROD_IMG_DOMEN = "https://content.media.example"
    }
    fun buildUrl(
        urlPath: String,
        width: Int,
        height: Int,
        isConstructor: Boolean,
        isProd: Boolean,
        screenWidth: Int,
        screenHeight: Int
    ): String {
        // If only one of width and height is zero, both are ignored and the screen size decides.
        val dimens = if (width != 0 && height != 0)
            Pair(width, height)
        else {
            // A zero screen dimension counts as 1920, which sends the request to the largest
            // bucket.
            val screenWidth = if (screenWidth == 0) 1920 else screenWidth
            val screenHeight = if (screenHeight == 0) 1920 else screenHeight
            when {
                // Example: a 320x480 screen fails this branch because 480 > 320, then matches the
                // next one and gets 800x800.
                screenWidth <= 320 && screenHeight <= 320 -> Pair(320, 320)
                screenWidth <= 800 && screenHeight <= 800 -> Pair(800, 800)
                else -> Pair(1920, 1920)
            }
        }
        return StringBuilder().apply {
            // outside production the constructor stand takes the size as part of the path
            if (!isProd && isConstructor) {
                append("$TEST_IMG_DOMEN/${dimens.first}x${dimens.second}$urlPath")
            } else {
                append(PROD_IMG_DOMEN)
                append(urlPath)
                append("?width=${dimens.first}&height=${dimens.second}")
            }
        }.toString()
    }
}
