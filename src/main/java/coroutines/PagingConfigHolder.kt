/*
 * Shares one Paging configuration: pages of 20, loading starts 7 items from the edge, no
 * placeholders, and no limit on kept items.
 */
package coroutines

import androidx.paging.PagingConfig

object PagingConfigHolder {

    val pagingConfig = PagingConfig(
        pageSize = 20,
        prefetchDistance = 7,
        enablePlaceholders = false,
        initialLoadSize = 20,
        maxSize = Int.MAX_VALUE
    )

    /**
     * The property's own JVM getter already takes the name getPagingConfig, so this method needs a
     * different JVM name.
     */
    @JvmName("pagingConfigInstance")
    fun getPagingConfig(): PagingConfig {
        return pagingConfig
    }
}
