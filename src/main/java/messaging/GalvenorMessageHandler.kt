package messaging

import images.ImageFailureHandler
import images.ImageLoader
import images.defaultHandler
import images.defaultLoader

/**
 * Обработчики, используемые при показе сообщения.
 *
 * @property imageFailureHandler - коллбэк для обработки ошибок изображений.
 *
 * @property imageLoader - коллбэк для загрузки изображений.
 */
public data class GalvenorMessageHandler(
    val imageFailureHandler: ImageFailureHandler = ImageFailureHandler.defaultHandler(),
    val imageLoader: ImageLoader = ImageLoader.defaultLoader()
)
