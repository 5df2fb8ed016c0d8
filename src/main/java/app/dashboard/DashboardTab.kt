package app.dashboard

/**
 * The dashboard's tabs in pager order; a tab's index in values() is its page.
 */
enum class DashboardTab(val title: String) {
    MAIN("Главная"),
    PROMOTIONS("Акции"),
    COLLECTIONS("Подборки"),
    BOOKS_SERIES("Серии"),
    ARTICLES("Статьи")
}
