package app.payment3

/**
 * Полное состояние оплаты.
 *
 * @property ui UI-состояние выбора метода оплаты
 * @property data Данные оплаты (информация, список карт, выбранная карта)
 * @property noInternet признак отсутствия соединения
 */
data class State(
    val ui: Ui,
    val data: Data,
    val noInternet: Boolean
)
