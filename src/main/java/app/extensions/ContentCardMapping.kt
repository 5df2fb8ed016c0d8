package app.extensions

import app.ui.components.FullWidthItemWithImageData
import ru.cynetro.chitaigorod.data.model.Article
import ru.cynetro.chitaigorod.data.model.BookSeries

fun Article.toCardModel(): FullWidthItemWithImageData =
    FullWidthItemWithImageData(image, title, annotation, code)

fun BookSeries.toSeriesCard(): FullWidthItemWithImageData =
    FullWidthItemWithImageData(image, title, description, id)
