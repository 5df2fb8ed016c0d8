package collection

import app.dashboard.CollectionDomain
import ru.cynetro.chitaigorod.data.model.Article
import ru.cynetro.chitaigorod.data.remote.response.WantToReadCollectionsData.WantToReadCollectionsLibraData

fun articleToCollection(article: Article): CollectionDomain =
    CollectionDomain(article.code, article.title, article.image, article.annotation)

fun wantToReadToCollection(item: WantToReadCollectionsLibraData): CollectionDomain =
    CollectionDomain(item.id, item.attributes?.title, item.attributes?.preview, item.attributes?.description)
