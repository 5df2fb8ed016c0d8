package coroutines

import T1.Q_2

/**
 * Built once per process; every getPagingConfig call returns this same instance.
 */
private val pagingConfig = Q_2(
    pageSize = 20,
    prefetchDistance = 7,
    enablePlaceholders = false,
    initialLoadSize = 20,
    maxSize = Int.MAX_VALUE
)

fun getPagingConfig(): Q_2 {
    return pagingConfig
}
