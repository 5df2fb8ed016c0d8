/*
 * Fetches constructor pages with BaseRepository's error mapping and keeps the last loaded list in
 * memory. fetchConstructorPage sends the raw request, and loadConstructorPages limits it to one
 * level, includes unpublished pages, turns any failure into an empty result and caches the data,
 * which getConstructorPages returns with no network call.
 */
package app.repository

import app.state.FeatureFlagsManager
import io.reactivex.Single
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.response.ConstructorPage
import ru.cynetro.chitaigorod.data.remote.response.ConstructorPageResult

class ConstructorPageRepository(
    private val chitaiGorodApiService: ChitaiGorodApiService,
    private val mainErrorHandler: MainErrorHandler,
    private val featureFlagsManager: FeatureFlagsManager
) : BaseRepository(mainErrorHandler) {

    enum class PublicationStrategy(val publicationStrategy: String) {
        ONLY_PUBLISHED("onlyPublished"),
        WITH_NON_PUBLISHED("withNonPublished")
    }

    enum class IncludeOption(val include: String) {
        PAGES_INCLUDE("pages"),
        CURRENT_PAGE_INCLUDE("blocks,files,pages, productSets")
    }

    private var constructorPages: List<ConstructorPage>? = null

    /**
     * Stays empty until loadConstructorPages has run; fetchConstructorPage never updates this
     * cache.
     */
    fun getConstructorPages(): List<ConstructorPage> = constructorPages.orEmpty()

    fun fetchConstructorPage(
        include: String? = null,
        project: Int = 1,
        levelLimit: Int? = null,
        path: String? = null,
        publicationStrategy: String = PublicationStrategy.ONLY_PUBLISHED.publicationStrategy,
    ): Single<ConstructorPageResult> {
        // Null include and path are sent as empty strings, and the last argument is
        // DEFAULT_PAGE_LIMIT * 25, which is 8 * 25 = 200.
        return executeRequest(
            chitaiGorodApiService.getConstructorPage(
                include.orEmpty(),
                project,
                levelLimit,
                path.orEmpty(),
                publicationStrategy,
                DEFAULT_PAGE_LIMIT * 25
            )
        )
    }

    fun loadConstructorPages(): Single<List<ConstructorPage>> =
        fetchConstructorPage(
            levelLimit = 1,
            publicationStrategy = PublicationStrategy.WITH_NON_PUBLISHED.publicationStrategy
        )
            .onErrorResumeNext { Single.just(ConstructorPageResult(emptyList(), emptyList())) }
            .map { result ->
                result.data.also {
                    // The data is cached as returned and may be null; both this map and
                    // getConstructorPages turn null into an empty list.
                    constructorPages = it
                }.orEmpty()
            }

    companion object {
        const val DEFAULT_PAGE_LIMIT = 8
    }
}
